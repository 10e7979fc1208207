/*
 * Exposes the many views of a player screen: navigation buttons, a seek bar, time and duration
 * texts, artwork containers, a pager for on-demand info, a speed selector and a row of option
 * buttons. Several entries are not plain views but included bindings, which nest their own view
 * fields. The constructor stores all of them by position. A MiniPlayerModel sits in a protected
 * field behind an abstract setter and a plain getter. Any change to the layout must keep the field
 * list, the parameter list and the assignments in step.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.home.player.speedselector.PlayerSpeedSelector;
import nl.obleria.npo.player.PlayerInformationOverlay;
import nl.obleria.npo.player.mini.MiniPlayerModel;
import nl.obleria.npo.widget.AutoDisableScrollViewPager;
import nl.obleria.npo.widget.LiveSeekBar;

public abstract class MiniPlayerBinding11 extends ViewDataBinding {
    public final ImageView background;
    /**
     * One of seven ItemCardBinding fields, with btnQueue, shareEpisode, infoIcon,
     * playedSongsLuister, stationGuide and radioStations. Each is a separate included instance, so
     * the views inside one are reached as that field's members, not through this class.
     */
    public final ItemCardBinding bookmarkPodcast;
    public final TextView title;
    public final LinearLayout broadcasterOrShowNameAndShow;
    public final ImageButton btnNextTrack;
    public final ImageButton btnPreviousTrack;
    public final ItemCardBinding btnQueue;
    /**
     * btnSpeed is a MiniControlsBinding, so its speed text, images and subtitle are reached
     * through that type rather than through a single button view.
     */
    public final MiniControlsBinding btnSpeed;
    /**
     * downloadEpisode is typed as MiniPlayerBinding8 and miniPlayerBar, further down, as
     * MiniPlayerBinding9; their members are reached through those types.
     */
    public final MiniPlayerBinding8 downloadEpisode;
    public final ImageView fader;
    /**
     * One of five Guideline fields, with leftGuideline, rightGuideline, parentLeftGuideline and
     * parentRightGuideline. Guidelines draw nothing and only serve as constraint anchors.
     */
    public final Guideline faderBottomGuideline;
    public final FrameLayout faderParent;
    public final ImageView forward;
    /**
     * imageBarrier, seekbarBarrier and topBarrier are ConstraintLayout barriers, which take their
     * position from the views they reference. Moving or hiding those views shifts them and
     * everything constrained to them.
     */
    public final Barrier imageBarrier;
    public final ItemCardBinding shareEpisode;
    public final PlayerInformationOverlay informationOverlay;
    public final ProgressBar largeStreamLoadingIndicator;
    public final Guideline leftGuideline;
    public final ImageView liveInfoScreen;
    public final CardView liveInfoScreenContainer;
    public final ImageView playerImage;
    public final CardView liveRadioChannelImageContainer;
    /**
     * subtitle and subtitleText, further down, are two distinct TextView fields; writing to one
     * does not update the other.
     */
    public final TextView subtitle;
    public final LiveSeekBar seekBar;
    public final MiniPlayerBinding9 miniPlayerBar;
    /**
     * Typed as AutoDisableScrollViewPager rather than a generic pager, so callers can use that
     * class's own members without a cast.
     */
    public final AutoDisableScrollViewPager onDemandInfoScreenContainer;
    public final LinearLayout optionButtonsContainer;
    public final ConstraintLayout parentLayout;
    public final Guideline parentLeftGuideline;
    public final Guideline parentRightGuideline;
    public final ItemCardBinding infoIcon;
    public final ConstraintLayout infoLayout;
    public final LinearLayout presenterParent;
    public final LinearLayout programParent;
    public final ItemCardBinding playedSongsLuister;
    public final ImageView rewind;
    public final Guideline rightGuideline;
    public final Barrier seekbarBarrier;
    public final ItemCardBinding stationGuide;
    public final TextView timeText;
    public final TextView durationText;
    public final PlayerSpeedSelector speedSelector;
    public final ItemCardBinding radioStations;
    public final Space statusBarPadding;
    public final TextView subtitleText;
    public final TextView chapterText;
    public final ImageButton closeButton;
    public final Barrier topBarrier;

    /**
     * Forty-eight views arrive in the same order as the fields. Adjacent parameters often share a
     * type, such as ImageView, ItemCardBinding or Guideline, so a reordering compiles yet binds
     * the wrong view.
     */
    protected MiniPlayerBinding11(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView background, ItemCardBinding bookmarkPodcast, TextView title, LinearLayout broadcasterOrShowNameAndShow,
                                  ImageButton btnNextTrack, ImageButton btnPreviousTrack, ItemCardBinding btnQueue,
                                  MiniControlsBinding btnSpeed, MiniPlayerBinding8 downloadEpisode, ImageView fader,
                                  Guideline faderBottomGuideline, FrameLayout faderParent, ImageView forward, Barrier imageBarrier,
                                  ItemCardBinding shareEpisode, PlayerInformationOverlay informationOverlay, ProgressBar largeStreamLoadingIndicator,
                                  Guideline leftGuideline, ImageView liveInfoScreen, CardView liveInfoScreenContainer, ImageView playerImage,
                                  CardView liveRadioChannelImageContainer, TextView subtitle, LiveSeekBar seekBar, MiniPlayerBinding9 miniPlayerBar,
                                  AutoDisableScrollViewPager onDemandInfoScreenContainer, LinearLayout optionButtonsContainer, ConstraintLayout parentLayout, Guideline parentLeftGuideline,
                                  Guideline parentRightGuideline, ItemCardBinding infoIcon, ConstraintLayout infoLayout, LinearLayout presenterParent,
                                  LinearLayout programParent, ItemCardBinding playedSongsLuister, ImageView rewind, Guideline rightGuideline, Barrier seekbarBarrier,
                                  ItemCardBinding stationGuide, TextView timeText, TextView durationText, PlayerSpeedSelector speedSelector,
                                  ItemCardBinding radioStations, Space statusBarPadding, TextView subtitleText, TextView chapterText, ImageButton closeButton,
                                  Barrier topBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bookmarkPodcast = bookmarkPodcast;
        this.title = title;
        this.broadcasterOrShowNameAndShow = broadcasterOrShowNameAndShow;
        this.btnNextTrack = btnNextTrack;
        this.btnPreviousTrack = btnPreviousTrack;
        this.btnQueue = btnQueue;
        this.btnSpeed = btnSpeed;
        this.downloadEpisode = downloadEpisode;
        this.fader = fader;
        this.faderBottomGuideline = faderBottomGuideline;
        this.faderParent = faderParent;
        this.forward = forward;
        this.imageBarrier = imageBarrier;
        this.shareEpisode = shareEpisode;
        this.informationOverlay = informationOverlay;
        this.largeStreamLoadingIndicator = largeStreamLoadingIndicator;
        this.leftGuideline = leftGuideline;
        this.liveInfoScreen = liveInfoScreen;
        this.liveInfoScreenContainer = liveInfoScreenContainer;
        this.playerImage = playerImage;
        this.liveRadioChannelImageContainer = liveRadioChannelImageContainer;
        this.subtitle = subtitle;
        this.seekBar = seekBar;
        this.miniPlayerBar = miniPlayerBar;
        this.onDemandInfoScreenContainer = onDemandInfoScreenContainer;
        this.optionButtonsContainer = optionButtonsContainer;
        this.parentLayout = parentLayout;
        this.parentLeftGuideline = parentLeftGuideline;
        this.parentRightGuideline = parentRightGuideline;
        this.infoIcon = infoIcon;
        this.infoLayout = infoLayout;
        this.presenterParent = presenterParent;
        this.programParent = programParent;
        this.playedSongsLuister = playedSongsLuister;
        this.rewind = rewind;
        this.rightGuideline = rightGuideline;
        this.seekbarBarrier = seekbarBarrier;
        this.stationGuide = stationGuide;
        this.timeText = timeText;
        this.durationText = durationText;
        this.speedSelector = speedSelector;
        this.radioStations = radioStations;
        this.statusBarPadding = statusBarPadding;
        this.subtitleText = subtitleText;
        this.chapterText = chapterText;
        this.closeButton = closeButton;
        this.topBarrier = topBarrier;
    }

    /**
     * Null until a subclass stores a model through setMiniPlayerItem; getMiniPlayerItem returns
     * the field as is.
     */
    protected MiniPlayerModel miniPlayerItem;

    public abstract void setMiniPlayerItem(MiniPlayerModel miniPlayerItem);

    public MiniPlayerModel getMiniPlayerItem() {
        return miniPlayerItem;
    }
}
