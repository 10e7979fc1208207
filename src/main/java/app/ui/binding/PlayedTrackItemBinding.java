/*
 * Holds the views of one played-track row inside a ConstraintLayout root. The row has a start
 * container, a card holding the song image, a Lottie animation view, and texts for the title,
 * artist, performer and time. inflate builds the row from item_played_track and passes it to bind,
 * which resolves eight children by ID and reuses the root as rootContainer. When any child is
 * absent, bind throws a NullPointerException naming the first missing ID in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.luister.R;

@SuppressWarnings("checkstyle:all")
public final class PlayedTrackItemBinding implements ViewBinding {
  /**
   * The root view of this class
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The animation view
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The image holder
   */
  @NonNull
  public final CardView imageHolder;

  /**
   * The root container
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The song image
   */
  @NonNull
  public final ImageView songImage;

  /**
   * Container at the start
   */
  @NonNull
  public final FrameLayout startContainer;

  /**
   * The artist
   */
  @NonNull
  public final TextView txtArtist;

  /**
   * The performer
   */
  @NonNull
  public final TextView txtPerformer;

  /**
   * The time of the played track
   */
  @NonNull
  public final TextView txtTime;

  /**
   * The title
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * rootView and rootContainer receive the same object from bind. Both are kept because getRoot
   * returns one and the public field exposes the other.
   */
  private PlayedTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CardView imageHolder,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView songImage,
      @NonNull FrameLayout startContainer, @NonNull TextView txtArtist,
      @NonNull TextView txtPerformer, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imageHolder = imageHolder;
    this.rootContainer = rootContainer;
    this.songImage = songImage;
    this.startContainer = startContainer;
    this.txtArtist = txtArtist;
    this.txtPerformer = txtPerformer;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: animationView, image_holder, song_image, start_container, then the
   * four texts. The id variable is updated before each one so the error path can report the
   * failing view. The IDs mix naming styles, with animationView in camel case and the rest in
   * snake case, and each constant has to match its layout ID exactly.
   */
  @NonNull
  public static PlayedTrackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image_holder;
      CardView imageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      // rootContainer is taken from the root itself, with no lookup and no change to id. It sits
      // between the image_holder and song_image checks but can never trigger the missing-view
      // path.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.song_image;
      ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.start_container;
      FrameLayout startContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.txt_artist;
      TextView txtArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txt_performer;
      TextView txtPerformer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPerformer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time here. Both casts apply to the same
      // object, so if the first one succeeded this one does too.
      return new PlayedTrackItemBinding((ConstraintLayout) rootView, animationView, imageHolder,
          rootContainer, songImage, startContainer, txtArtist, txtPerformer, txtTime, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayedTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the row layout parameters from parent
    // without attaching it. The row is attached only through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_played_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
