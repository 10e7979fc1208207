/*
 * Binds a podcast list item, made of author and name texts plus a shaped image, under a
 * ConstraintLayout root. inflate creates the item layout and passes it to bind. bind looks up the
 * three children in order and throws, naming the first missing one; otherwise it returns a binding
 * whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class PodcastItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView author;

  public final TextView name;

  public final ShapeableImageView podcastImage;

  private PodcastItemBinding(ConstraintLayout rootView, TextView author, TextView name,
      ShapeableImageView podcastImage) {
    this.rootView = rootView;
    this.author = author;
    this.name = name;
    this.podcastImage = podcastImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attachToRoot stays false. Attaching is
    // left to the explicit addView below, and the item root itself is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    // When attachToParent is true, the parent must be non-null despite the Nullable mark, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastItemBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.podcast_image;
      ShapeableImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      // The root cast happens last, only after all three children were found.
      return new PodcastItemBinding((ConstraintLayout) rootView, author, name, podcastImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
