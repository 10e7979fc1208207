/*
 * Gives typed access to the views of the classical concert list item: an image, a placeholder
 * text, a subtitle and a title under a ConstraintLayout root. inflate builds the item layout and
 * passes its root to bind. bind finds the four children by ID in order and throws, naming the
 * first absent ID, unless all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class ClassicalConcertItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView classicalConcertImage;

    @NonNull
    public final TextView placeholderTextview;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ClassicalConcertItemBinding(ConstraintLayout rootView, ShapeableImageView classicalConcertImage,
                                        TextView placeholderTextview, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.classicalConcertImage = classicalConcertImage;
        this.placeholderTextview = placeholderTextview;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static ClassicalConcertItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.classical_concert_image;
            ShapeableImageView classicalConcertImage = ViewBindings.findChildViewById(rootView, id);
            if (classicalConcertImage != null) {
                id = R.id.placeholder_textview;
                TextView placeholderTextview = ViewBindings.findChildViewById(rootView, id);
                if (placeholderTextview != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        // The title ID is read from com.bitmovin.player.R rather than the app's
                        // own R class. The search still runs over this item's own view tree.
                        id = com.bitmovin.player.R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root is cast only after every child is found, so the layout's
                            // top-level view must be a ConstraintLayout or this line throws.
                            return new ClassicalConcertItemBinding((ConstraintLayout) rootView, classicalConcertImage, placeholderTextview, subtitle, title);
                        }
                    }
                }
            }
        }
        // id still holds whichever lookup failed, so the message reports that single view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClassicalConcertItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind receives the item root itself
        // rather than the parent. When attachToParent is true, the root is added afterwards, which
        // requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_classical_concert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind's missing-view check runs on every inflate, so a layout without one of the four IDs
        // fails here, at creation time.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
