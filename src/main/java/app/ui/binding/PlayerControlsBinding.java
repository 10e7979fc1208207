/*
 * Binds the full player controls layout: artwork, title and subtitle, a live indicator, duration
 * and progress text, two Sliders, two Guidelines, an options container, a button RecyclerView and
 * an included set of control buttons. bind looks up all seventeen required children in a fixed
 * order under the root ConstraintLayout, binding the include through PlayerControlsBinding2. It
 * builds the instance only if each child is found; the first missing id stops the search and is
 * named in a NullPointerException, so no partly bound instance is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttonsList;

  /**
   * Required like every other field; bind never leaves any of them null.
   */
  @NonNull
  public final ShapeableImageView centralImage;

  @NonNull
  public final CardView dot;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView live;

  @NonNull
  public final LinearLayout liveContainer;

  @NonNull
  public final LinearLayout optionButtonsContainer;

  /**
   * Binding of the included control-button layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final PlayerControlsBinding2 playerControlButtons;

  /**
   * A nested ConstraintLayout found by id, distinct from the private root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout playerControls;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final Slider seekbarSecondary;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleAndSubtitleContainer;

  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttonsList, @NonNull ShapeableImageView centralImage,
      @NonNull CardView dot, @NonNull TextView duration, @NonNull Guideline endGuideline,
      @NonNull TextView live, @NonNull LinearLayout liveContainer,
      @NonNull LinearLayout optionButtonsContainer,
      @NonNull PlayerControlsBinding2 playerControlButtons,
      @NonNull ConstraintLayout playerControls, @NonNull TextView progressText,
      @NonNull Slider seekbar, @NonNull Slider seekbarSecondary,
      @NonNull Guideline startGuideline, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull LinearLayout titleAndSubtitleContainer) {
    this.rootView = rootView;
    this.buttonsList = buttonsList;
    this.centralImage = centralImage;
    this.dot = dot;
    this.duration = duration;
    this.endGuideline = endGuideline;
    this.live = live;
    this.liveContainer = liveContainer;
    this.optionButtonsContainer = optionButtonsContainer;
    this.playerControlButtons = playerControlButtons;
    this.playerControls = playerControls;
    this.progressText = progressText;
    this.seekbar = seekbar;
    this.seekbarSecondary = seekbarSecondary;
    this.startGuideline = startGuideline;
    this.subtitle = subtitle;
    this.title = title;
    this.titleAndSubtitleContainer = titleAndSubtitleContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so after a break id names the missing view; e.g. if subtitle
    // is absent, the fourteen lookups before it have run and the message names subtitle.
    missingId: {
      id = R.id.buttons_list;
      RecyclerView buttonsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonsList == null) {
        break missingId;
      }

      id = R.id.central_image;
      ShapeableImageView centralImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (centralImage == null) {
        break missingId;
      }

      id = R.id.dot;
      CardView dot = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The id carries a _player suffix while the field does not; the start guideline follows the
      // same pattern.
      id = R.id.end_guideline_player;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_container;
      LinearLayout liveContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.option_buttons_container;
      LinearLayout optionButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.player_control_buttons;
      // Looked up as a plain View; PlayerControlsBinding2.bind checks the include's own children
      // and can throw before the remaining lookups run.
      View playerControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerControlButtons == null) {
        break missingId;
      }
      PlayerControlsBinding2 binding_playerControlButtons = PlayerControlsBinding2.bind(playerControlButtons);

      id = R.id.player_controls;
      // Casting throws ClassCastException if the view with this id has a different type.
      ConstraintLayout playerControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // seekbar and title use ids from the library R rather than the app R; the lookup compares
      // only the int, so it succeeds only if the layout's view carries that same id.
      id = com.bitmovin.player.R.id.seekbar;
      Slider seekbar = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Second Slider, bound separately from seekbar; both are required.
      id = R.id.seekbar_secondary;
      Slider seekbarSecondary = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (seekbarSecondary == null) {
        break missingId;
      }

      id = R.id.start_guideline_player;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.bitmovin.player.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_container;
      LinearLayout titleAndSubtitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleContainer == null) {
        break missingId;
      }

      // The root is cast here only after all seventeen children are found, and the private
      // rootView field is what getRoot() returns.
      return new PlayerControlsBinding((ConstraintLayout) rootView, buttonsList, centralImage, dot,
          duration, endGuideline, live, liveContainer, optionButtonsContainer,
          binding_playerControlButtons, playerControls, progressText, seekbar, seekbarSecondary,
          startGuideline, subtitle, title, titleAndSubtitleContainer);
    }
    // Reached only by a break; getResourceName resolves the int to a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
