/*
 * Binds a player controls layout rooted in a ConstraintLayout with six controls: previous, skip
 * back, play, skip forward and next buttons, plus a loading indicator for the play button. bind
 * casts the root first, then looks up each control in turn and throws as soon as one is missing.
 * missingId only builds the exception, so every failure site can use a plain throw statement. The
 * root is exposed both through getRoot and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

public final class PlayerControlsBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout container;
  @NonNull public final ImageButton nextButton;
  @NonNull public final ImageButton playButton;
  @NonNull public final CircularProgressIndicator playLoadingIndicator;
  @NonNull public final ImageButton previousButton;
  @NonNull public final ImageButton skipBackButton;
  @NonNull public final ImageButton skipForwardButton;

  private PlayerControlsBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageButton nextButton,
      @NonNull ImageButton playButton,
      @NonNull CircularProgressIndicator playLoadingIndicator,
      @NonNull ImageButton previousButton,
      @NonNull ImageButton skipBackButton,
      @NonNull ImageButton skipForwardButton) {
    this.rootView = rootView;
    this.container = container;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.playLoadingIndicator = playLoadingIndicator;
    this.previousButton = previousButton;
    this.skipBackButton = skipBackButton;
    this.skipForwardButton = skipForwardButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    // Cast up front, so a wrongly typed root fails with ClassCastException before any child
    // lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // idx is reused for every lookup, so each throw reports the id just tried. Checks run in this
    // order, so if both next and play are absent, the message names next_button.
    int idx = R.id.next_button;
    ImageButton nextButton = ViewBindings.findChildViewById(rootView, idx);
    if (nextButton == null) throw missingId(rootView, idx);

    idx = R.id.play_button;
    ImageButton playButton = ViewBindings.findChildViewById(rootView, idx);
    if (playButton == null) throw missingId(rootView, idx);

    idx = R.id.play_button_loading_indicator;
    CircularProgressIndicator playLoadingIndicator = ViewBindings.findChildViewById(rootView, idx);
    if (playLoadingIndicator == null) throw missingId(rootView, idx);

    idx = R.id.previous_button;
    ImageButton previousButton = ViewBindings.findChildViewById(rootView, idx);
    if (previousButton == null) throw missingId(rootView, idx);

    idx = R.id.skip_back_button;
    ImageButton skipBackButton = ViewBindings.findChildViewById(rootView, idx);
    if (skipBackButton == null) throw missingId(rootView, idx);

    idx = R.id.skip_forward_button;
    ImageButton skipForwardButton = ViewBindings.findChildViewById(rootView, idx);
    if (skipForwardButton == null) throw missingId(rootView, idx);

    return new PlayerControlsBinding2(
        (ConstraintLayout) rootView,
        container,
        nextButton,
        playButton,
        playLoadingIndicator,
        previousButton,
        skipBackButton,
        skipForwardButton);
  }

  /**
   * Returns rather than throws, so callers write throw missingId(...) and the compiler sees the
   * branch end there. getResourceName gives a name of the form package:id/entry, for example
   * package:id/skip_back_button.
   */
  private static NullPointerException missingId(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
