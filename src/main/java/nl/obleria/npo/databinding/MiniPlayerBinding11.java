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

/**
 * Binding for a large player layout: views, guidelines, barriers and six kinds of nested bindings,
 * plus one player model variable.
 */
public abstract class MiniPlayerBinding11 extends ViewDataBinding {
    public final ImageView background;
    /**
     * ItemCardBinding is used for seven separate slots here. Each field holds its own instance
     * from the layout.
     */
    public final ItemCardBinding playerControls;
    public final TextView titleText;
    public final LinearLayout broadcasterOrShowNameAndShow;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ItemCardBinding rewindControls;
    public final MiniControlsBinding miniControls;
    /**
     * speedControls and scrollerButtons are nested bindings of different types, not plain views.
     */
    public final MiniPlayerBinding8 speedControls;
    public final ImageView fader;
    public final Guideline faderBottomGuideline;
    public final FrameLayout faderParent;
    public final ImageView forward;
    public final Barrier imageBarrier;
    public final ItemCardBinding forwardControls;
    public final PlayerInformationOverlay informationOverlay;
    public final ProgressBar largeStreamLoadingIndicator;
    public final Guideline leftGuideline;
    public final ImageView liveInfoScreen;
    public final CardView liveInfoScreenContainer;
    public final ImageView liveRadioChannelImage;
    public final CardView liveRadioChannelImageContainer;
    public final TextView speedText;
    public final LiveSeekBar seekBar;
    public final MiniPlayerBinding9 scrollerButtons;
    public final AutoDisableScrollViewPager onDemandInfoScreenContainer;
    public final LinearLayout pagerContainer;
    public final ConstraintLayout parentLayout;
    public final Guideline parentLeftGuideline;
    public final Guideline parentRightGuideline;
    public final ItemCardBinding shareControls;
    public final ConstraintLayout infoLayout;
    public final LinearLayout presenterParent;
    public final LinearLayout programParent;
    public final ItemCardBinding castControls;
    public final ImageView rewind;
    public final Guideline rightGuideline;
    public final Barrier seekbarBarrier;
    public final ItemCardBinding sleepControls;
    public final TextView timeText;
    public final TextView durationText;
    public final PlayerSpeedSelector speedSelectorView;
    public final ItemCardBinding closeControls;
    public final Space statusBarPadding;
    public final TextView subtitleText;
    public final TextView chapterText;
    public final ImageButton closeButton;
    public final Barrier topBarrier;

    /**
     * There are 45 view arguments, and their order must match exactly what the subclass passes.
     * Two parameters of the same type swapped would compile and silently bind the wrong view.
     */
    protected MiniPlayerBinding11(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView background, ItemCardBinding playerControls, TextView titleText, LinearLayout broadcasterOrShowNameAndShow,
                                  ImageButton playButton, ImageButton pauseButton, ItemCardBinding rewindControls,
                                  MiniControlsBinding miniControls, MiniPlayerBinding8 speedControls, ImageView fader,
                                  Guideline faderBottomGuideline, FrameLayout faderParent, ImageView forward, Barrier imageBarrier,
                                  ItemCardBinding forwardControls, PlayerInformationOverlay informationOverlay, ProgressBar largeStreamLoadingIndicator,
                                  Guideline leftGuideline, ImageView liveInfoScreen, CardView liveInfoScreenContainer, ImageView liveRadioChannelImage,
                                  CardView liveRadioChannelImageContainer, TextView speedText, LiveSeekBar seekBar, MiniPlayerBinding9 scrollerButtons,
                                  AutoDisableScrollViewPager onDemandInfoScreenContainer, LinearLayout pagerContainer, ConstraintLayout parentLayout, Guideline parentLeftGuideline,
                                  Guideline parentRightGuideline, ItemCardBinding shareControls, ConstraintLayout infoLayout, LinearLayout presenterParent,
                                  LinearLayout programParent, ItemCardBinding castControls, ImageView rewind, Guideline rightGuideline, Barrier seekbarBarrier,
                                  ItemCardBinding sleepControls, TextView timeText, TextView durationText, PlayerSpeedSelector speedSelectorView,
                                  ItemCardBinding closeControls, Space statusBarPadding, TextView subtitleText, TextView chapterText, ImageButton closeButton,
                                  Barrier topBarrier) {
        // The base class gets the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.playerControls = playerControls;
        this.titleText = titleText;
        this.broadcasterOrShowNameAndShow = broadcasterOrShowNameAndShow;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.rewindControls = rewindControls;
        this.miniControls = miniControls;
        this.speedControls = speedControls;
        this.fader = fader;
        this.faderBottomGuideline = faderBottomGuideline;
        this.faderParent = faderParent;
        this.forward = forward;
        this.imageBarrier = imageBarrier;
        this.forwardControls = forwardControls;
        this.informationOverlay = informationOverlay;
        this.largeStreamLoadingIndicator = largeStreamLoadingIndicator;
        this.leftGuideline = leftGuideline;
        this.liveInfoScreen = liveInfoScreen;
        this.liveInfoScreenContainer = liveInfoScreenContainer;
        this.liveRadioChannelImage = liveRadioChannelImage;
        this.liveRadioChannelImageContainer = liveRadioChannelImageContainer;
        this.speedText = speedText;
        this.seekBar = seekBar;
        this.scrollerButtons = scrollerButtons;
        this.onDemandInfoScreenContainer = onDemandInfoScreenContainer;
        this.pagerContainer = pagerContainer;
        this.parentLayout = parentLayout;
        this.parentLeftGuideline = parentLeftGuideline;
        this.parentRightGuideline = parentRightGuideline;
        this.shareControls = shareControls;
        this.infoLayout = infoLayout;
        this.presenterParent = presenterParent;
        this.programParent = programParent;
        this.castControls = castControls;
        this.rewind = rewind;
        this.rightGuideline = rightGuideline;
        this.seekbarBarrier = seekbarBarrier;
        this.sleepControls = sleepControls;
        this.timeText = timeText;
        this.durationText = durationText;
        this.speedSelectorView = speedSelectorView;
        this.closeControls = closeControls;
        this.statusBarPadding = statusBarPadding;
        this.subtitleText = subtitleText;
        this.chapterText = chapterText;
        this.closeButton = closeButton;
        this.topBarrier = topBarrier;
    }

    /**
     * Holds the last model passed to setMiniPlayerItem; it stays null until that is called.
     */
    protected MiniPlayerModel miniPlayerItem;

    /**
     * The subclass decides how the model reaches the views.
     */
    public abstract void setMiniPlayerItem(MiniPlayerModel miniPlayerItem);

    /**
     * Returns the stored model as is, null if none has been set.
     */
    public MiniPlayerModel getMiniPlayerItem() {
        return miniPlayerItem;
    }
}
