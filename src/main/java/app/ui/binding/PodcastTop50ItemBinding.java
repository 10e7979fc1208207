/*
 * Gives typed access to the views of the podcast top 50 list item: a card, an image, a name, a
 * position label inside its own frame, a subcategory text, a chevron and a centering space, all
 * under a ConstraintLayout root. inflate creates the item layout unattached and passes its root to
 * bind. bind finds the eight children in a fixed order and returns the wrapper only when none is
 * missing, otherwise it throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class PodcastTop50ItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Space located by ID. It has no content of its own and is exposed here alongside the
     * visible views.
     */
    @NonNull
    public final Space badgeCenter;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    @NonNull
    public final FrameLayout positionParent;

    /**
     * The MaterialCardView found by the root_layout ID. It is a child view and not the object
     * getRoot returns, which is the ConstraintLayout root.
     */
    @NonNull
    public final MaterialCardView rootLayout;

    @NonNull
    public final TextView txtSubcategory;

    private PodcastTop50ItemBinding(ConstraintLayout rootView, Space badgeCenter, ImageView chevron,
                                    ShapeableImageView image, TextView name, TextView position,
                                    FrameLayout positionParent, MaterialCardView rootLayout, TextView txtSubcategory) {
        this.rootView = rootView;
        this.badgeCenter = badgeCenter;
        this.chevron = chevron;
        this.image = image;
        this.name = name;
        this.position = position;
        this.positionParent = positionParent;
        this.rootLayout = rootLayout;
        this.txtSubcategory = txtSubcategory;
    }

    public static PodcastTop50ItemBinding bind(View rootView) {
        int id;
        // The label block is never broken out of. A null lookup just ends the nested ifs and
        // control reaches the throw with the failing ID in id.
        missingId:
        {
            id = R.id.badge_center;
            Space badgeCenter = ViewBindings.findChildViewById(rootView, id);
            if (badgeCenter != null) {
                id = R.id.chevron;
                ImageView chevron = ViewBindings.findChildViewById(rootView, id);
                if (chevron != null) {
                    // The image ID comes from com.bitmovin.player.R while the other seven IDs come
                    // from the app's R.
                    id = com.bitmovin.player.R.id.image;
                    ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.name;
                        TextView name = ViewBindings.findChildViewById(rootView, id);
                        if (name != null) {
                            id = R.id.position;
                            TextView position = ViewBindings.findChildViewById(rootView, id);
                            if (position != null) {
                                id = R.id.position_parent;
                                FrameLayout positionParent = ViewBindings.findChildViewById(rootView, id);
                                if (positionParent != null) {
                                    id = R.id.root_layout;
                                    MaterialCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (rootLayout != null) {
                                        id = R.id.txt_subcategory;
                                        TextView txtSubcategory = ViewBindings.findChildViewById(rootView, id);
                                        if (txtSubcategory != null) {
                                            // Eight children plus the cast root, passed in the
                                            // same order in which they were looked up.
                                            return new PodcastTop50ItemBinding((ConstraintLayout) rootView, badgeCenter, chevron, image, name, position, positionParent, rootLayout, txtSubcategory);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if position is found but position_parent is not, id holds R.id.position_parent
        // and the message names that view. root_layout and txt_subcategory are never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PodcastTop50ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets bind receive the item root itself. Passing parent still
        // supplies it for inflating the root.
        View root = inflater.inflate(R.layout.item_podcast_top_50, parent, false);
        // parent is marked @Nullable, but this branch calls addView on it, so a caller that passes
        // true must also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
