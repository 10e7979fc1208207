/*
 * Binds the item_favorite_image layout, a ConstraintLayout that holds an image and a name text.
 * inflate creates the view and calls bind. bind casts the root, looks up both children and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitmovin.player.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as the private rootView, exposed publicly as root.
     */
    public final ConstraintLayout root;

    public final ShapeableImageView image;

    public final TextView name;

    private FavoriteImageBinding(final ConstraintLayout rootView, final ConstraintLayout root,
                                 final ShapeableImageView image, final TextView name) {
        this.rootView = rootView;
        this.root = root;
        this.image = image;
        this.name = name;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No explicit breaks are needed. If either lookup returns null, control runs off the end of
     * the labeled block with id still naming that child, for example R.id.image when the image is
     * absent.
     */
    public static FavoriteImageBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // Taken from the imported R class, unlike name's id. The value must match the id the
            // layout uses.
            id = R.id.image;
            final ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = nl.obleria.npo.luister.R.id.name;
                final TextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    return new FavoriteImageBinding((ConstraintLayout) rootView, root, image, name);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FavoriteImageBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_favorite_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FavoriteImageBinding.bind(root);
    }
}
