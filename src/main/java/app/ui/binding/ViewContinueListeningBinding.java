/*
 * Binds a continue-listening section: a ConstraintLayout root with a MaterialTextView title and a
 * RecyclerView of episodes. inflate loads view_continue_listening and passes its root to bind,
 * which looks up the title, casts the root, then looks up the list, failing with the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewContinueListeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView continueListeningTitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rcvYourEpisodes;

  private ViewContinueListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView continueListeningTitle, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rcvYourEpisodes) {
    this.rootView = rootView;
    this.continueListeningTitle = continueListeningTitle;
    this.root = root;
    this.rcvYourEpisodes = rcvYourEpisodes;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContinueListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is returned detached, and the caller adds it to a
    // container later.
    View root = inflater.inflate(R.layout.view_continue_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContinueListeningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_listening_title;
      // Looked up before the root cast, so a missing title is reported even if the root has the
      // wrong type.
      MaterialTextView continueListeningTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (continueListeningTitle == null) {
        break missingId;
      }

      // root is the same object as rootView; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rcv_your_episodes;
      RecyclerView rcvYourEpisodes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvYourEpisodes == null) {
        break missingId;
      }

      return new ViewContinueListeningBinding((ConstraintLayout) rootView, continueListeningTitle,
          root, rcvYourEpisodes);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
