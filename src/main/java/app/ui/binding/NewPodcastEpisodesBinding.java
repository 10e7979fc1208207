/*
 * Binds a section layout that shows a title and a RecyclerView of new episodes inside a
 * ConstraintLayout root. Callers either call inflate, which creates the layout and then binds it,
 * or bind an existing view directly. Either way the title and the list are found by ID, and the
 * root is exposed twice, through getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

@SuppressWarnings("checkstyle:all")
public final class NewPodcastEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView newEpisodesTitle;

  @NonNull
  public final RecyclerView newEpisodesList;

  private NewPodcastEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView newEpisodesTitle,
      @NonNull RecyclerView newEpisodesList) {
    this.rootView = rootView;
    this.container = container;
    this.newEpisodesTitle = newEpisodesTitle;
    this.newEpisodesList = newEpisodesList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPodcastEpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, taken by a cast rather than a lookup. It cannot be missing,
      // needs no id assignment, and is the same object getRoot returns.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.new_episodes_title;
      MaterialTextView newEpisodesTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (newEpisodesTitle == null) {
        break missingId;
      }

      // The field is named newEpisodesList, but the view is found under the rcv_new_episodes ID,
      // not under an ID matching the field name.
      id = R.id.rcv_new_episodes;
      RecyclerView newEpisodesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newEpisodesList == null) {
        break missingId;
      }

      return new NewPodcastEpisodesBinding((ConstraintLayout) rootView, container, newEpisodesTitle,
          newEpisodesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false but still passes parent, so the new view receives layout
   * parameters generated by parent. The view is then added to parent only when attachToParent is
   * true, and is bound last.
   */
  @NonNull
  public static NewPodcastEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_podcast_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
