/*
 * Binds a queue row rooted at a ConstraintLayout: a check indicator, a drag handle, an image, an
 * inner ConstraintLayout, and title, subtitle and broadcaster texts. bind looks up seven children
 * in order, casts the root partway through, and builds the binding only when all of them exist.
 * inflate creates the row from item_queue, adds it to the parent when asked, and delegates to
 * bind. getRoot returns the root view, which is also exposed as topLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class ItemQueueBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView checkedButton;
    public final FrameLayout dragButton;
    public final ShapeableImageView image;
    /**
     * Despite its name this is a ConstraintLayout, found under the id linearLayout; it is a child
     * of the root and distinct from topLayout.
     */
    public final ConstraintLayout linearLayout;
    /**
     * The same object as rootView and getRoot, not a separate child.
     */
    public final ConstraintLayout topLayout;
    public final TextView broadcasterText;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemQueueBinding(final ConstraintLayout rootView, final ImageView checkedButton, final FrameLayout dragButton, final ShapeableImageView image, final ConstraintLayout linearLayout, final ConstraintLayout topLayout, final TextView broadcasterText, final TextView subtitleText, final TextView titleText) {
        this.rootView = rootView;
        this.checkedButton = checkedButton;
        this.dragButton = dragButton;
        this.image = image;
        this.linearLayout = linearLayout;
        this.topLayout = topLayout;
        this.broadcasterText = broadcasterText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static ItemQueueBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.checked_button;
        final ImageView checkedButton = (ImageView) ViewBindings.findChildViewById(view, R.id.checked_button);
        if (checkedButton != null) {
            id = R.id.drag_button;
            final FrameLayout dragButton = (FrameLayout) ViewBindings.findChildViewById(view, R.id.drag_button);
            if (dragButton != null) {
                // The image id comes from a different R class than the others in this method, so
                // keep the lookup and the reported id on the same constant.
                id = com.bitmovin.player.R.id.image;
                final ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, com.bitmovin.player.R.id.image);
                if (image != null) {
                    id = R.id.linearLayout;
                    final ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
                    if (linearLayout != null) {
                        // Cast after the first four lookups succeed, so a root of another type
                        // fails here with ClassCastException.
                        final ConstraintLayout topLayout = (ConstraintLayout) view;
                        // The text fields reverse the id words: txt_broadcaster becomes
                        // broadcasterText, and subtitle and title follow the same pattern.
                        id = R.id.txt_broadcaster;
                        final TextView broadcasterText = (TextView) ViewBindings.findChildViewById(view, R.id.txt_broadcaster);
                        if (broadcasterText != null) {
                            id = R.id.txt_subtitle;
                            final TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.txt_subtitle);
                            if (subtitleText != null) {
                                id = R.id.txt_title;
                                final TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                                if (titleText != null) {
                                    return new ItemQueueBinding(topLayout, checkedButton, dragButton, image, linearLayout, topLayout, broadcasterText, subtitleText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a row missing txt_subtitle leaves id at R.id.txt_subtitle. The root has already
        // been cast by then, so only the missing-view message is raised.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemQueueBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup must be non-null when attachToParent is true. Because bind runs after addView,
        // a failed bind leaves the row already added.
        final View inflate = layoutInflater.inflate(R.layout.item_queue, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
