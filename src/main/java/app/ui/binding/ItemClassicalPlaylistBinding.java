/*
 * Binds a two-view list item, a shaped image and a name text under a ConstraintLayout root, and
 * offers inflate to create and bind it in one call. bind requires both children, checking the
 * image first, and otherwise throws with the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class ItemClassicalPlaylistBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView classicalPlaylistImage;
    public final TextView name;

    private ItemClassicalPlaylistBinding(final ConstraintLayout rootView, final ShapeableImageView classicalPlaylistImage, final TextView name) {
        this.rootView = rootView;
        this.classicalPlaylistImage = classicalPlaylistImage;
        this.name = name;
    }

    public static ItemClassicalPlaylistBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.classical_playlist_image;
        final ShapeableImageView classicalPlaylistImage = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.classical_playlist_image);
        if (classicalPlaylistImage != null) {
            id = R.id.name;
            final TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                // The root cast happens only after both children are found, so a root of the wrong
                // type is detected last, as a ClassCastException.
                return new ItemClassicalPlaylistBinding((ConstraintLayout) view, classicalPlaylistImage, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * viewGroup supplies layout params during inflation even when the view is not attached. It
     * must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static ItemClassicalPlaylistBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_classical_playlist, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
