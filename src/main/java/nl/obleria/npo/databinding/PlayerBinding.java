/*
 * Collects the views of the player screen as public final references and holds the three inputs it
 * binds from: a MainViewModel, a NowPlayingViewModel and a LiveData<Float> progress. The views
 * fall into several groups. Guidelines and barriers only position other views. There are
 * background, artwork and cover images, and title, subtitle and live-label texts. Play, close and
 * share buttons sit with a loading indicator, and a seek bar comes with elapsed, duration and
 * remaining texts. A pager has its page indicator, and a nested binding holds the mini controls.
 * Each input has an abstract setter and a plain getter over a protected field.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.player.PlayerInformationOverlay;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.widget.LiveSeekBar;

public abstract class PlayerBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * A Barrier positions itself at the edge of whichever of its referenced views extends
     * furthest, so it moves with their content, unlike the fixed guidelines.
     */
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final PlayerInformationOverlay overlay;
    @NonNull
    public final Guideline overlayGuideline;
    /**
     * The field is typed as the project's LiveSeekBar, so that widget's own methods are reachable
     * without a cast.
     */
    @NonNull
    public final LiveSeekBar seekBar;
    @NonNull
    public final ConstraintLayout seekLayout;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final PageIndicatorView pageIndicator;
    /**
     * This is a nested binding for an included layout, so its views are reached through
     * miniControls rather than through fields here.
     */
    @NonNull
    public final ItemBaseBinding miniControls;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Guideline leftGuideline;
    /**
     * elapsedText, durationText and remainingText are three separate TextViews; nothing in this
     * class links them to the seek bar.
     */
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final AppCompatTextView liveLabel;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final Guideline rightGuideline;
    /**
     * All three inputs start null; nothing in this class assigns them.
     */
    protected MainViewModel mainViewModel;
    protected NowPlayingViewModel playerViewModel;
    /**
     * Holds the LiveData object itself, not a float. The current value must be read from it and is
     * null until a value has been set.
     */
    protected LiveData<Float> progress;

    /**
     * Takes thirty-six arguments after the local field count, and they must come in exactly this
     * order. Many share a type (eight Guidelines, several ImageViews, TextViews and ImageButtons),
     * so swapping two would still compile but store the wrong view in a field.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline topGuideline, Guideline bottomGuideline, Barrier topBarrier, AppCompatTextView titleText, ImageView artwork, Guideline middleGuideline, Barrier bottomBarrier, LinearLayout controlsLayout, ImageButton playButton, ImageView coverImage, Guideline startGuideline, Guideline endGuideline, ConstraintLayout rootLayout, ViewPager pager, ImageView backgroundImage, CardView cardView, PlayerInformationOverlay overlay, Guideline overlayGuideline, LiveSeekBar seekBar, ConstraintLayout seekLayout, TextView elapsedText, PageIndicatorView pageIndicator, ItemBaseBinding miniControls, ConstraintLayout infoLayout, TextView titleLabel, AppCompatTextView subtitleText, LinearLayout detailLayout, ImageButton closeButton, Guideline leftGuideline, TextView durationText, TextView remainingText, AppCompatTextView liveLabel, LinearLayout bottomLayout, ProgressBar loadingIndicator, ImageButton shareButton, Guideline rightGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.topBarrier = topBarrier;
        this.titleText = titleText;
        this.artwork = artwork;
        this.middleGuideline = middleGuideline;
        this.bottomBarrier = bottomBarrier;
        this.controlsLayout = controlsLayout;
        this.playButton = playButton;
        this.coverImage = coverImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.backgroundImage = backgroundImage;
        this.cardView = cardView;
        this.overlay = overlay;
        this.overlayGuideline = overlayGuideline;
        this.seekBar = seekBar;
        this.seekLayout = seekLayout;
        this.elapsedText = elapsedText;
        this.pageIndicator = pageIndicator;
        this.miniControls = miniControls;
        this.infoLayout = infoLayout;
        this.titleLabel = titleLabel;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.closeButton = closeButton;
        this.leftGuideline = leftGuideline;
        this.durationText = durationText;
        this.remainingText = remainingText;
        this.liveLabel = liveLabel;
        this.bottomLayout = bottomLayout;
        this.loadingIndicator = loadingIndicator;
        this.shareButton = shareButton;
        this.rightGuideline = rightGuideline;
    }

    /**
     * Accepts null, per its annotation, as do the other two setters.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    public abstract void setPlayerViewModel(@Nullable NowPlayingViewModel playerViewModel);

    public NowPlayingViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    public abstract void setProgress(@Nullable LiveData<Float> progress);

    public LiveData<Float> getProgress() {
        return progress;
    }
}
