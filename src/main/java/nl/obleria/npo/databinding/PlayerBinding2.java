/*
 * Holds the player screen's view references as public final fields, each assigned once in the
 * protected constructor from arguments in a fixed order. The bound NowPlayingViewModel is kept in
 * a protected field for subclasses. Besides plain views, it stores nested bindings, so callers
 * reach those inner views through the binding objects. The class itself binds no data and declares
 * no setter.
 */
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
 * Abstract binding for the full player screen: controls, progress views, a highlightsPager with page
 * indicator and three BaseItemBinding control groups. Concrete bindings supply every view and set
 * the NowPlayingViewModel.
 */
public abstract class PlayerBinding2 extends ViewDataBinding {

    @NonNull
    public final Guideline aboveProgramGuideline;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final LinearLayout artistWrapper;

    @NonNull
    public final ImageView background;

    @NonNull
    public final Guideline belowChannelswitcherGuideline;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final View forward;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineInner;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView headerBackground;

    @NonNull
    public final Guideline headerBackgroundGuideline;

    @NonNull
    public final Guideline highlightItemTopGuideline;

    @NonNull
    public final View highlightsHolder;

    /**
     * highlightsPager and pageIndicatorView are separate fields, and nothing here connects them.
     */
    @NonNull
    public final ViewPager highlightsPager;

    /**
     * Typed only as ViewDataBinding, so callers must cast it to reach the included layout's
     * specific views or variables.
     */
    @NonNull
    public final ViewDataBinding includedBinding;

    @NonNull
    public final ImageView infoScreen;

    @NonNull
    public final CardView infoScreenContainer;

    @NonNull
    public final PlayerInformationOverlay informationOverlay;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final LiveSeekBar seekBar;

    @NonNull
    public final ConstraintLayout mcaSeekBarParent;

    @NonNull
    public final TextView nowLiveText;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    /**
     * This is a nested binding, not a View, and its inner views are reached through its own
     * fields.
     */
    @NonNull
    public final BaseItemBinding previousControls;

    @NonNull
    public final ConstraintLayout miniLayout;

    @NonNull
    public final TextView presenter;

    @NonNull
    public final AppCompatTextView program;

    @NonNull
    public final LinearLayout programWrapper;

    @NonNull
    public final BaseItemBinding nextControls;

    @NonNull
    public final View rewind;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView elapsedView;

    @NonNull
    public final TextView remainingView;

    @NonNull
    public final AppCompatTextView chapterView;

    @NonNull
    public final LinearLayout songWrapper;

    /**
     * loadingBar and streamLoadingIndicator9 are both ProgressBar fields and differ only by name
     * and argument position.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar streamLoadingIndicator9;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final BaseItemBinding seekControls;


    /**
     * Not assigned in this class. It stays null until a subclass stores a model, so readers must
     * handle null.
     */
    protected NowPlayingViewModel mViewModel;

    /**
     * Parameters are positional and many share a type (many Guideline, plus several TextView,
     * LinearLayout and ProgressBar parameters). A subclass that swaps two of the same type
     * compiles but wires the wrong view to a field.
     */
    protected PlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             Guideline aboveProgramGuideline, AppCompatTextView titleView, LinearLayout artistWrapper, ImageView background,
                             Guideline belowChannelswitcherGuideline, LinearLayout bottomLayout, View forward, Guideline guidelineLeft,
                             Guideline guidelineRight, Guideline guidelineInner, Guideline guidelineCenter, ImageView headerBackground,
                             Guideline headerBackgroundGuideline, Guideline highlightItemTopGuideline, View highlightsHolder, ViewPager highlightsPager, ViewDataBinding includedBinding,
                             ImageView infoScreen, CardView infoScreenContainer, PlayerInformationOverlay informationOverlay, Guideline leftGuideline,
                             LiveSeekBar seekBar, ConstraintLayout mcaSeekBarParent, TextView nowLiveText, PageIndicatorView pageIndicatorView,
                             BaseItemBinding previousControls, ConstraintLayout miniLayout, TextView presenter,
                             AppCompatTextView program, LinearLayout programWrapper, BaseItemBinding nextControls, View rewind,
                             Guideline rightGuideline, TextView elapsedView, TextView remainingView, AppCompatTextView chapterView,
                             LinearLayout songWrapper, ProgressBar loadingBar, ProgressBar streamLoadingIndicator9, ImageButton playButton,
                             Guideline topGuideline, BaseItemBinding seekControls) {
        // Passes the binding component, root and observer slot count straight to ViewDataBinding.
        // The subclass chooses the count.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboveProgramGuideline = aboveProgramGuideline;
        this.titleView = titleView;
        this.artistWrapper = artistWrapper;
        this.background = background;
        this.belowChannelswitcherGuideline = belowChannelswitcherGuideline;
        this.bottomLayout = bottomLayout;
        this.forward = forward;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineInner = guidelineInner;
        this.guidelineCenter = guidelineCenter;
        this.headerBackground = headerBackground;
        this.headerBackgroundGuideline = headerBackgroundGuideline;
        this.highlightItemTopGuideline = highlightItemTopGuideline;
        this.highlightsHolder = highlightsHolder;
        this.highlightsPager = highlightsPager;
        this.includedBinding = includedBinding;
        this.infoScreen = infoScreen;
        this.infoScreenContainer = infoScreenContainer;
        this.informationOverlay = informationOverlay;
        this.leftGuideline = leftGuideline;
        this.seekBar = seekBar;
        this.mcaSeekBarParent = mcaSeekBarParent;
        this.nowLiveText = nowLiveText;
        this.pageIndicatorView = pageIndicatorView;
        this.previousControls = previousControls;
        this.miniLayout = miniLayout;
        this.presenter = presenter;
        this.program = program;
        this.programWrapper = programWrapper;
        this.nextControls = nextControls;
        this.rewind = rewind;
        this.rightGuideline = rightGuideline;
        this.elapsedView = elapsedView;
        this.remainingView = remainingView;
        this.chapterView = chapterView;
        this.songWrapper = songWrapper;
        this.loadingBar = loadingBar;
        this.streamLoadingIndicator9 = streamLoadingIndicator9;
        this.playButton = playButton;
        this.topGuideline = topGuideline;
        // The fields are final, so after this point only the state of the referenced views can
        // change, not which views they are.
        this.seekControls = seekControls;
    }

}
