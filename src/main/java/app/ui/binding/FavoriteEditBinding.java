/*
 * Binds the item_favorite_edit layout. inflate builds the view and passes its root to bind. bind
 * resolves nine required children by id in a fixed order and stores them, with the root, in final
 * fields. The first absent child ends the search and throws a NullPointerException carrying that
 * child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton checkedButton;

    public final TextView dot;

    public final MaterialButton dragButton;

    public final Guideline guidelineEnd;

    public final ShapeableImageView image;

    /**
     * Field names differ from their ids: newText, subtitleText, titleText and typeText come from
     * txt_new, txt_subtitle, txt_title and txt_type.
     */
    public final TextView newText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView typeText;

    private FavoriteEditBinding(final ConstraintLayout rootView, final MaterialButton checkedButton, final TextView dot, final MaterialButton dragButton, final Guideline guidelineEnd, final ShapeableImageView image, final TextView newText, final TextView subtitleText, final TextView titleText, final TextView typeText) {
        this.rootView = rootView;
        this.checkedButton = checkedButton;
        this.dot = dot;
        this.dragButton = dragButton;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.newText = newText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The ConstraintLayout cast happens only at construction, after all nine lookups succeed. A
     * root of the wrong type that also lacks a child therefore reports the missing child, not a
     * ClassCastException.
     */
    public static FavoriteEditBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            id = R.id.checked_button;
            final MaterialButton checkedButton = ViewBindings.findChildViewById(rootView, id);
            if (checkedButton != null) {
                id = R.id.dot;
                final TextView dot = ViewBindings.findChildViewById(rootView, id);
                if (dot != null) {
                    id = R.id.drag_button;
                    final MaterialButton dragButton = ViewBindings.findChildViewById(rootView, id);
                    if (dragButton != null) {
                        id = R.id.guideline_end;
                        final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineEnd != null) {
                            // This id comes from a different R class than the others. The lookup
                            // only succeeds if that constant matches the id used in
                            // item_favorite_edit.
                            id = com.bitmovin.player.R.id.image;
                            final ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
                            if (image != null) {
                                id = R.id.txt_new;
                                final TextView txtNew = ViewBindings.findChildViewById(rootView, id);
                                if (txtNew != null) {
                                    id = R.id.txt_subtitle;
                                    final TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (txtSubtitle != null) {
                                        id = R.id.txt_title;
                                        final TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (txtTitle != null) {
                                            id = R.id.txt_type;
                                            final TextView txtType = ViewBindings.findChildViewById(rootView, id);
                                            if (txtType != null) {
                                                return new FavoriteEditBinding((ConstraintLayout) rootView, checkedButton, dot, dragButton, guidelineEnd, image, txtNew, txtSubtitle, txtTitle, txtType);
                                            }
                                            // Each break leaves the labeled block, skips the
                                            // return and reaches the throw below with id
                                            // unchanged.
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only on a missing child, because a successful bind returns from inside the
        // block.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FavoriteEditBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which bind needs.
        // When a parent is given, it still supplies the layout params.
        final View root = inflater.inflate(R.layout.item_favorite_edit, parent, false);
        // Attaches by hand after inflation. A null parent with attachToParent true throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return FavoriteEditBinding.bind(root);
    }
}
