/*
 * Gives typed access to the views of the program list item: an image plus broadcaster, presenter
 * and title texts under a ConstraintLayout root. inflate builds the item layout unattached and
 * hands its root to bind. bind looks the four children up in order and throws, naming the first
 * absent ID, unless all are found.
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

import com.bitmovin.player.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProgramItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView broadcaster;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView presentedBy;

    @NonNull
    public final TextView title;

    /**
     * The parameters come in a different order from the field declarations. Assignment is by name,
     * so only the order of arguments in bind's call must match.
     */
    private ProgramItemBinding(ConstraintLayout rootView, ShapeableImageView image, TextView broadcaster,
                               TextView presentedBy, TextView title) {
        this.rootView = rootView;
        this.broadcaster = broadcaster;
        this.image = image;
        this.presentedBy = presentedBy;
        this.title = title;
    }

    public static ProgramItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // R here is the imported com.bitmovin.player.R, so this image ID comes from the player
            // library. The app's own IDs below are written out in full.
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = nl.obleria.npo.luister.R.id.txt_broadcaster;
                TextView broadcaster = ViewBindings.findChildViewById(rootView, id);
                if (broadcaster != null) {
                    id = nl.obleria.npo.luister.R.id.txt_presentedBy;
                    TextView presentedBy = ViewBindings.findChildViewById(rootView, id);
                    if (presentedBy != null) {
                        id = nl.obleria.npo.luister.R.id.txt_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root is cast only after all four lookups succeed.
                            return new ProgramItemBinding((ConstraintLayout) rootView, image, broadcaster, presentedBy, title);
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that failed. For example, it is txt_presentedBy if the
        // broadcaster text was found but the presenter text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is fully qualified for the same reason as the IDs, since the bare R refers to
        // the player library.
        View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_program, parent, false);
        // Attaching afterwards calls addView on parent, so parent must be non-null whenever
        // attachToParent is true.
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
