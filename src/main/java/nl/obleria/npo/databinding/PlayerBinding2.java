package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import nl.obleria.npo.player.PlayerInformationOverlay;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.widget.LiveSeekBar;

/**
 * Abstract binding for the full player screen: controls, progress views, a pager with page
 * indicator and three BaseItemBinding control groups. Concrete bindings supply every view and set
 * the NowPlayingViewModel.
 */
public abstract class PlayerBinding2 extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineInner;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final Guideline guidelineMiddle;

    @NonNull
    public final Guideline guidelineSide;

    @NonNull
    public final View scrim;

    @NonNull
    public final ViewPager pager;

    /**
     * Typed as the plain ViewDataBinding, so callers must cast it to reach its views.
     */
    @NonNull
    public final ViewDataBinding includedBinding;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final PlayerInformationOverlay informationOverlay;

    @NonNull
    public final Guideline guidelineProgress;

    @NonNull
    public final LiveSeekBar seekBar;

    @NonNull
    public final ConstraintLayout playerLayout;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * Bindings of included layouts, held the same way as views; all three share one type.
     */
    @NonNull
    public final BaseItemBinding previousControls;

    @NonNull
    public final ConstraintLayout miniLayout;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final BaseItemBinding nextControls;

    @NonNull
    public final View shadow;

    @NonNull
    public final Guideline guidelineEdge;

    @NonNull
    public final TextView elapsedView;

    @NonNull
    public final TextView remainingView;

    @NonNull
    public final AppCompatTextView chapterView;

    @NonNull
    public final LinearLayout progressLayout;

    /**
     * Loading and buffer bars share a type; a swap in a subclass call would still compile.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar bufferBar;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final Guideline guidelineLast;

    @NonNull
    public final BaseItemBinding seekControls;


    /**
     * No setter is declared here; subclasses assign it.
     */
    protected NowPlayingViewModel mViewModel;

    /**
     * Parameters repeat types heavily: eleven Guidelines, four TextViews, four LinearLayouts,
     * three each of AppCompatTextView, ImageView, View and BaseItemBinding. Subclass super calls
     * must follow this exact order, since a swap among same-typed arguments compiles but binds the
     * wrong view.
     */
    protected PlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             Guideline guidelineStart, AppCompatTextView titleView, LinearLayout controlsLayout, ImageView coverImage,
                             Guideline guidelineEnd, LinearLayout bottomLayout, View divider, Guideline guidelineLeft,
                             Guideline guidelineRight, Guideline guidelineInner, Guideline guidelineCenter, ImageView expandIcon,
                             Guideline guidelineMiddle, Guideline guidelineSide, View scrim, ViewPager pager, ViewDataBinding includedBinding,
                             ImageView logo, CardView cardView, PlayerInformationOverlay informationOverlay, Guideline guidelineProgress,
                             LiveSeekBar seekBar, ConstraintLayout playerLayout, TextView durationView, PageIndicatorView pageIndicator,
                             BaseItemBinding previousControls, ConstraintLayout miniLayout, TextView timeView,
                             AppCompatTextView subtitleView, LinearLayout actionsLayout, BaseItemBinding nextControls, View shadow,
                             Guideline guidelineEdge, TextView elapsedView, TextView remainingView, AppCompatTextView chapterView,
                             LinearLayout progressLayout, ProgressBar loadingBar, ProgressBar bufferBar, ImageButton playButton,
                             Guideline guidelineLast, BaseItemBinding seekControls) {
        // The local field count sizes the observer slots; it must cover every id a subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.titleView = titleView;
        this.controlsLayout = controlsLayout;
        this.coverImage = coverImage;
        this.guidelineEnd = guidelineEnd;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineInner = guidelineInner;
        this.guidelineCenter = guidelineCenter;
        this.expandIcon = expandIcon;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineSide = guidelineSide;
        this.scrim = scrim;
        this.pager = pager;
        this.includedBinding = includedBinding;
        this.logo = logo;
        this.cardView = cardView;
        this.informationOverlay = informationOverlay;
        this.guidelineProgress = guidelineProgress;
        this.seekBar = seekBar;
        this.playerLayout = playerLayout;
        this.durationView = durationView;
        this.pageIndicator = pageIndicator;
        this.previousControls = previousControls;
        this.miniLayout = miniLayout;
        this.timeView = timeView;
        this.subtitleView = subtitleView;
        this.actionsLayout = actionsLayout;
        this.nextControls = nextControls;
        this.shadow = shadow;
        this.guidelineEdge = guidelineEdge;
        this.elapsedView = elapsedView;
        this.remainingView = remainingView;
        this.chapterView = chapterView;
        this.progressLayout = progressLayout;
        this.loadingBar = loadingBar;
        this.bufferBar = bufferBar;
        this.playButton = playButton;
        this.guidelineLast = guidelineLast;
        this.seekControls = seekControls;
    }

}
