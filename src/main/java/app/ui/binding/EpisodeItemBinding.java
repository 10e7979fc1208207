/*
 * Binds one episode row layout, whose root is a ConstraintLayout, exposing its author and name
 * text views and its shaped podcast image. inflate builds the row from the item_episode layout and
 * hands it to bind. bind checks each required child in order and either returns the binding or
 * throws naming the first missing id.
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

public final class EpisodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeableImageView podcastImage;

  private EpisodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull TextView nameText, @NonNull ShapeableImageView podcastImage) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.nameText = nameText;
    this.podcastImage = podcastImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.author;
      // findChildViewById searches only below rootView and is generic. A child with the right id
      // but another view type therefore fails here with a ClassCastException rather than a null.
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.podcast_image;
      ShapeableImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      return new EpisodeItemBinding((ConstraintLayout) rootView, authorText, nameText,
          podcastImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by hand below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
