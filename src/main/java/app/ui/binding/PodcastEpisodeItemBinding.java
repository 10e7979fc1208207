/*
 * Creates or binds one list item layout whose root is a MaterialCardView. inflate builds the item
 * from its layout without attaching it, adds it to the parent if asked, and passes it to bind.
 * bind looks up each required child and takes the root itself as the card, so the returned binding
 * has root and cardView as the same object. The first child that is not found aborts bind with an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.obleria.npo.luister.R;

@SuppressWarnings("unused")
public final class PodcastEpisodeItemBinding implements ViewBinding {
  /**
   * The same object as cardView; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView dot;

  @NonNull
  public final ConstraintLayout mainContentView;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Not looked up by ID: bind casts the root to MaterialCardView and passes that one view both
   * here and as root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Private; bind is the only caller, and it passes the card twice, as root and as cardView.
   */
  private PodcastEpisodeItemBinding(@NonNull MaterialCardView root, @NonNull TextView dot,
      @NonNull ConstraintLayout mainContentView, @NonNull FrameLayout moreButton,
      @NonNull TextView newLabel, @NonNull ImageButton playPauseButton,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialCardView cardView,
      @NonNull TextView subtitleText, @NonNull TextView timeRemaining, @NonNull TextView titleText,
      @NonNull TextView typeText) {
    this.root = root;
    this.dot = dot;
    this.mainContentView = mainContentView;
    this.moreButton = moreButton;
    this.newLabel = newLabel;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.timeRemaining = timeRemaining;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * false, parent may be null and the inflater uses it only for layout parameters.
   */
  @NonNull
  public static PodcastEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the item itself rather than the
    // parent, which is the root bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_podcast_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView. The cast comes after the first lookups, so a wrong root
   * type throws ClassCastException only once dot through progress_bar have all been found.
   */
  @NonNull
  public static PodcastEpisodeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks here with id still holding the ID that was not found.
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.main_content_view;
      ConstraintLayout mainContentView = ViewBindings.findChildViewById(rootView, id);
      if (mainContentView == null) {
        break missingId;
      }

      id = R.id.more_button;
      FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view itself is the card.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Lookups resume after the root cast. The three text fields come from IDs that end in
      // _text_view, not from IDs matching the field names.
      id = R.id.subtitle_text_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // cardView is passed twice, so getRoot and the cardView field always return the same view.
      return new PodcastEpisodeItemBinding(cardView, dot, mainContentView,
          moreButton, newLabel, playPauseButton, progressBar, cardView,
          subtitleText, timeRemaining, titleText, typeText);
    }
    // For example, if time_remaining is absent, the lookups through subtitle_text_view succeed, id
    // holds R.id.time_remaining, and the message names it in package:id/time_remaining form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
