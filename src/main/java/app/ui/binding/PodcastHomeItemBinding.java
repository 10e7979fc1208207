/*
 * Creates or binds one list item whose root is a MaterialCardView holding an image, a more button
 * and two text views. inflate builds the item from its layout, attaches it if asked, and delegates
 * to bind. bind looks up each child by ID, reuses the root as the card, and throws an exception
 * naming the first ID it cannot find. The IDs come from two R classes: the image ID from the
 * imported player library's R, and the rest from the app's R named in full.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unused")
public final class PodcastHomeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private PodcastHomeItemBinding(@NonNull MaterialCardView root, @NonNull ShapeableImageView image,
      @NonNull FrameLayout moreButton, @NonNull MaterialCardView cardView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.image = image;
    this.moreButton = moreButton;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with attach set to false keeps the returned view the item itself, which bind needs
   * as its root.
   */
  @NonNull
  public static PodcastHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified nl.obleria.npo.luister.R, because the R
    // imported here is com.bitmovin.player.R.
    View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_podcast_episode_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastHomeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The unqualified R here is the imported player library's R, so this ID comes from that
      // class, unlike the fully qualified IDs below.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.more_button;
      FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root view itself is the card.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = nl.obleria.npo.luister.R.id.txt_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // cardView fills both root and the cardView field, so getRoot and cardView return the same
      // view.
      return new PodcastHomeItemBinding(cardView, image, moreButton,
          cardView, subtitleText, titleText);
    }
    // After a break, id holds whichever ID failed, from either R class, and its resource name is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
