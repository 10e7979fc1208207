/*
 * Binds the expanded player layout, rooted in a ConstraintLayout, with its toolbar, collapse
 * button, audio output icon and content wrapper. It also holds three included sections, each
 * wrapped in its own binding: the no-internet banner, an audio player view bound with
 * PlayerControlsBinding, and a video player view bound with NowPlayingBinding2. bind looks up
 * children in a fixed order, binding each included section as soon as its view is found, and
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView audioOutputIcon;

  @NonNull public final ImageView collapseButton;

  @NonNull public final ConstraintLayout playerContentWrapper;

  /**
   * Holds the nested binding built from the no_internet_banner child rather than the child view
   * itself.
   */
  @NonNull public final NoInternetBinding2 noInternetBanner;

  @NonNull public final ConstraintLayout rootContainer;

  @NonNull public final ConstraintLayout toolbar;

  /**
   * Typed as PlayerControlsBinding, not PlayerControlsBinding2, and built from the
   * view_audio_player child. Changing that included layout means changing this type and the bind
   * call together.
   */
  @NonNull public final PlayerControlsBinding audioPlayerView;

  @NonNull public final NowPlayingBinding2 videoPlayerView;

  private PlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioOutputIcon, @NonNull ImageView collapseButton,
      @NonNull ConstraintLayout playerContentWrapper,
      @NonNull NoInternetBinding2 noInternetBanner,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout toolbar,
      @NonNull PlayerControlsBinding audioPlayerView,
      @NonNull NowPlayingBinding2 videoPlayerView) {
    this.rootView = rootView;
    this.audioOutputIcon = audioOutputIcon;
    this.collapseButton = collapseButton;
    this.playerContentWrapper = playerContentWrapper;
    this.noInternetBanner = noInternetBanner;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.audioPlayerView = audioPlayerView;
    this.videoPlayerView = videoPlayerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.audio_output_icon_expanded;
      ImageView audioOutputIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioOutputIcon == null) {
        break missingId;
      }

      id = R.id.collapse_button;
      ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      // The field name and the id differ: playerContentWrapper comes from the content_wrapper
      // child.
      ConstraintLayout playerContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerContentWrapper == null) {
        break missingId;
      }

      id = R.id.no_internet_banner;
      View noInternetBanner = ViewBindings.findChildViewById(rootView, id);
      if (noInternetBanner == null) {
        break missingId;
      }
      NoInternetBinding2 binding_noInternetBanner = NoInternetBinding2.bind(noInternetBanner);

      // rootContainer is the root itself, taken by cast because findChildViewById never matches
      // the root view.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // This id is taken from a different package than the rest, so the toolbar child must use
      // exactly that id.
      id = com.bitmovin.player.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_audio_player;
      View audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }
      PlayerControlsBinding binding_audioPlayerView = PlayerControlsBinding.bind(audioPlayerView);

      id = R.id.view_video_player;
      View videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }
      NowPlayingBinding2 binding_videoPlayerView = NowPlayingBinding2.bind(videoPlayerView);

      return new PlayerLayoutBinding((ConstraintLayout) rootView, audioOutputIcon, collapseButton,
          playerContentWrapper, binding_noInternetBanner, rootContainer, toolbar,
          binding_audioPlayerView, binding_videoPlayerView);
    }
    // Reached only by a break. If view_video_player were missing, id would still hold that id and
    // the message would end with package:id/view_video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
