/*
 * Binds a spotlight section: a title and a RecyclerView inside a ConstraintLayout that serves as
 * both the root and the spotlightedContainer field. inflate builds the section layout and
 * delegates to bind. bind finds the list and the title under the root and throws with the name of
 * the first missing id; otherwise it returns a fully populated binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

public final class SpotlightedViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rcvSpotlighted;

  /**
   * Same object as the root returned by getRoot.
   */
  public final ConstraintLayout spotlightedContainer;

  public final MaterialTextView spotlightedTitle;

  private SpotlightedViewBinding(ConstraintLayout rootView, RecyclerView rcvSpotlighted,
      ConstraintLayout spotlightedContainer, MaterialTextView spotlightedTitle) {
    this.rootView = rootView;
    this.rcvSpotlighted = rcvSpotlighted;
    this.spotlightedContainer = spotlightedContainer;
    this.spotlightedTitle = spotlightedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the section root itself; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_spotlighted, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightedViewBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      id = R.id.rcv_spotlighted;
      RecyclerView rcvSpotlighted = ViewBindings.findChildViewById(rootView, id);
      if (rcvSpotlighted == null) {
        break missingId;
      }

      // Needs no lookup or null check, since the container is the root view itself. The cast
      // throws ClassCastException for a root of another type, and it does so before the title is
      // searched.
      ConstraintLayout spotlightedContainer = (ConstraintLayout) rootView;

      id = R.id.spotlighted_title;
      MaterialTextView spotlightedTitle = ViewBindings.findChildViewById(rootView, id);
      if (spotlightedTitle == null) {
        break missingId;
      }

      return new SpotlightedViewBinding((ConstraintLayout) rootView, rcvSpotlighted,
          spotlightedContainer, spotlightedTitle);
    }
    // E.g. with the list present but spotlighted_title absent, id holds R.id.spotlighted_title,
    // and the message ends with id/spotlighted_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
