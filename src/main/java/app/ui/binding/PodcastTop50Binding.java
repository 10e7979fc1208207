/*
 * Binds the top-50 podcasts section, which holds a show-all button, a title and a RecyclerView
 * under a ConstraintLayout root. inflate creates the section from its layout and hands it to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * that is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

public final class PodcastTop50Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialButton podcastTop50ShowAll;

  @NonNull
  public final MaterialTextView podcastTop50Title;

  @NonNull
  public final RecyclerView podcastTop50List;

  private PodcastTop50Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialButton podcastTop50ShowAll,
      @NonNull MaterialTextView podcastTop50Title, @NonNull RecyclerView podcastTop50List) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.podcastTop50ShowAll = podcastTop50ShowAll;
    this.podcastTop50Title = podcastTop50Title;
    this.podcastTop50List = podcastTop50List;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the inflated section is returned unattached. When it is true, parent
   * is required and receives the view through addView.
   */
  @NonNull
  public static PodcastTop50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top50_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastTop50Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child exists; the cast in the return repeats the same conversion.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.podcast_top_50_show_all;
      MaterialButton podcastTop50ShowAll = ViewBindings.findChildViewById(rootView, id);
      if (podcastTop50ShowAll == null) {
        break missingId;
      }

      id = R.id.podcast_top_50_title;
      MaterialTextView podcastTop50Title = ViewBindings.findChildViewById(rootView, id);
      if (podcastTop50Title == null) {
        break missingId;
      }

      // The id searched is rcv_podcast_top_50 while the field is podcastTop50List, so renaming the
      // field does not change which view is found.
      id = R.id.rcv_podcast_top_50;
      RecyclerView podcastTop50List = ViewBindings.findChildViewById(rootView, id);
      if (podcastTop50List == null) {
        break missingId;
      }

      return new PodcastTop50Binding((ConstraintLayout) rootView, rootContainer,
          podcastTop50ShowAll, podcastTop50Title, podcastTop50List);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
