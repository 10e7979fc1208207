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
    public final ImageView playerImage;
    /**
     * ItemCardBinding is used for seven separate slots here. Each field holds its own instance
     * from the layout.
     */
    public final ItemCardBinding playerControls;
    public final TextView titleText;
    public final LinearLayout controlsLayout;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ItemCardBinding rewindControls;
    public final MiniControlsBinding miniControls;
    /**
     * speedControls and scrollerButtons are nested bindings of different types, not plain views.
     */
    public final MiniPlayerBinding8 speedControls;
    public final ImageView expandImage;
    public final Guideline startGuideline;
    public final FrameLayout frameLayout;
    public final ImageView coverImage;
    public final Barrier barrier;
    public final ItemCardBinding forwardControls;
    public final PlayerInformationOverlay informationOverlay;
    public final ProgressBar progressBar;
    public final Guideline endGuideline;
    public final ImageView logoImage;
    public final CardView cardContainer;
    public final ImageView chevronImage;
    public final CardView speedCard;
    public final TextView speedText;
    public final LiveSeekBar seekBar;
    public final MiniPlayerBinding9 scrollerButtons;
    public final AutoDisableScrollViewPager pager;
    public final LinearLayout pagerContainer;
    public final ConstraintLayout miniRoot;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ItemCardBinding shareControls;
    public final ConstraintLayout infoLayout;
    public final LinearLayout bottomBar;
    public final LinearLayout topBar;
    public final ItemCardBinding castControls;
    public final ImageView castImage;
    public final Guideline middleGuideline;
    public final Barrier topBarrier;
    public final ItemCardBinding sleepControls;
    public final TextView timeText;
    public final TextView durationText;
    public final PlayerSpeedSelector speedSelector;
    public final ItemCardBinding closeControls;
    public final Space spacer;
    public final TextView subtitleText;
    public final TextView chapterText;
    public final ImageButton closeButton;
    public final Barrier bottomBarrier;

    /**
     * There are 45 view arguments, and their order must match exactly what the subclass passes.
     * Two parameters of the same type swapped would compile and silently bind the wrong view.
     */
    protected MiniPlayerBinding11(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView playerImage, ItemCardBinding playerControls, TextView titleText, LinearLayout controlsLayout,
                                  ImageButton playButton, ImageButton pauseButton, ItemCardBinding rewindControls,
                                  MiniControlsBinding miniControls, MiniPlayerBinding8 speedControls, ImageView expandImage,
                                  Guideline startGuideline, FrameLayout frameLayout, ImageView coverImage, Barrier barrier,
                                  ItemCardBinding forwardControls, PlayerInformationOverlay informationOverlay, ProgressBar progressBar,
                                  Guideline endGuideline, ImageView logoImage, CardView cardContainer, ImageView chevronImage,
                                  CardView speedCard, TextView speedText, LiveSeekBar seekBar, MiniPlayerBinding9 scrollerButtons,
                                  AutoDisableScrollViewPager pager, LinearLayout pagerContainer, ConstraintLayout miniRoot, Guideline topGuideline,
                                  Guideline bottomGuideline, ItemCardBinding shareControls, ConstraintLayout infoLayout, LinearLayout bottomBar,
                                  LinearLayout topBar, ItemCardBinding castControls, ImageView castImage, Guideline middleGuideline, Barrier topBarrier,
                                  ItemCardBinding sleepControls, TextView timeText, TextView durationText, PlayerSpeedSelector speedSelector,
                                  ItemCardBinding closeControls, Space spacer, TextView subtitleText, TextView chapterText, ImageButton closeButton,
                                  Barrier bottomBarrier) {
        // The base class gets the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerImage = playerImage;
        this.playerControls = playerControls;
        this.titleText = titleText;
        this.controlsLayout = controlsLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.rewindControls = rewindControls;
        this.miniControls = miniControls;
        this.speedControls = speedControls;
        this.expandImage = expandImage;
        this.startGuideline = startGuideline;
        this.frameLayout = frameLayout;
        this.coverImage = coverImage;
        this.barrier = barrier;
        this.forwardControls = forwardControls;
        this.informationOverlay = informationOverlay;
        this.progressBar = progressBar;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.cardContainer = cardContainer;
        this.chevronImage = chevronImage;
        this.speedCard = speedCard;
        this.speedText = speedText;
        this.seekBar = seekBar;
        this.scrollerButtons = scrollerButtons;
        this.pager = pager;
        this.pagerContainer = pagerContainer;
        this.miniRoot = miniRoot;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.shareControls = shareControls;
        this.infoLayout = infoLayout;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.castControls = castControls;
        this.castImage = castImage;
        this.middleGuideline = middleGuideline;
        this.topBarrier = topBarrier;
        this.sleepControls = sleepControls;
        this.timeText = timeText;
        this.durationText = durationText;
        this.speedSelector = speedSelector;
        this.closeControls = closeControls;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
        this.chapterText = chapterText;
        this.closeButton = closeButton;
        this.bottomBarrier = bottomBarrier;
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
