/*
 * Binds the now-playing sheet. bind runs sixteen id lookups under a ConstraintLayout root and
 * builds an immutable instance from the results. They cover an animation view, a nested
 * bottom-sheet toolbar, text views such as broadcaster, date, presenter, summary, song title and
 * song artist, and two image and card pairs. The toolbar view is wrapped in a
 * BottomSheetToolbarBinding, so its inner views are reached through toolbarBinding rather than
 * directly. There is no inflate method; the caller passes an existing root. A missing child stops
 * the lookups and raises a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding.
 */
public final class NowPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Same object as rootView; bind assigns the cast root here, so it is never a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding built from the view found under bottom_sheet_toolbar, not a view itself, so
   * callers go through it to reach the toolbar's contents.
   */
  @NonNull
  public final BottomSheetToolbarBinding toolbarBinding;

  @NonNull
  public final TextView broadcaster;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageHolder;

  @NonNull
  public final LinearLayout nowPlayingContainer;

  @NonNull
  public final TextView playingLabel;

  @NonNull
  public final TextView presentedLabel;

  @NonNull
  public final TextView presenter;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final CardView songImageHolder;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private NowPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout mainLayout,
      @NonNull BottomSheetToolbarBinding toolbarBinding, @NonNull TextView broadcaster,
      @NonNull TextView date, @NonNull ImageView image, @NonNull CardView imageHolder,
      @NonNull LinearLayout nowPlayingContainer, @NonNull TextView playingLabel,
      @NonNull TextView presentedLabel, @NonNull TextView presenter, @NonNull TextView songArtist,
      @NonNull ImageView songImage, @NonNull CardView songImageHolder,
      @NonNull TextView songTitle, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.mainLayout = mainLayout;
    this.toolbarBinding = toolbarBinding;
    this.broadcaster = broadcaster;
    this.date = date;
    this.image = image;
    this.imageHolder = imageHolder;
    this.nowPlayingContainer = nowPlayingContainer;
    this.playingLabel = playingLabel;
    this.presentedLabel = presentedLabel;
    this.presenter = presenter;
    this.songArtist = songArtist;
    this.songImage = songImage;
    this.songImageHolder = songImageHolder;
    this.songTitle = songTitle;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Order matters for errors. If animationView and date are both missing, only animationView is
    // reported, because the block is left at the first failed lookup and id still holds that id.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This cast runs after the animationView lookup. A wrong-type root therefore throws a
      // ClassCastException only when that child exists; otherwise the missing-view exception comes
      // first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_toolbar;
      // Found as a plain View and passed to BottomSheetToolbarBinding.bind on the next step, which
      // builds the nested binding from it.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      BottomSheetToolbarBinding binding_toolbarBinding = BottomSheetToolbarBinding.bind(toolbarBinding);

      id = R.id.broadcaster;
      TextView broadcaster = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (broadcaster == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The image id is taken from the player library's R class, as is the title id below, while
      // every other id comes from the app's R class.
      id = com.bitmovin.player.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      CardView imageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.now_playing_container;
      LinearLayout nowPlayingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingContainer == null) {
        break missingId;
      }

      id = R.id.playing_label;
      TextView playingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playingLabel == null) {
        break missingId;
      }

      id = R.id.presented_label;
      TextView presentedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presentedLabel == null) {
        break missingId;
      }

      id = R.id.presenter;
      TextView presenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presenter == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.song_image;
      ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.song_image_holder;
      CardView songImageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (songImageHolder == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = com.bitmovin.player.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews, ImageViews or CardViews, so two same-typed views in swapped places would
      // compile and silently bind the wrong widget to a field.
      return new NowPlayingBinding((ConstraintLayout) rootView, animationView, mainLayout,
          binding_toolbarBinding, broadcaster, date, image, imageHolder, nowPlayingContainer,
          playingLabel, presentedLabel, presenter, songArtist, songImage, songImageHolder,
          songTitle, summary, title);
    }
    // getResourceName turns the numeric id into a package:id/entry string, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
