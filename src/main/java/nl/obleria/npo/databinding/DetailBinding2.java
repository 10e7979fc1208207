/*
 * Gathers the views of a podcast detail screen into final fields, from the app bar and collapsing
 * toolbar down to a recycler list, progress bar and mini player, along with an included
 * DetailBinding for the header controls. The constructor only stores what a subclass passes in.
 * Two models, a PodcastDetailViewModel and a ScreenState, are held in protected fields. Each has
 * an abstract setter for subclasses and a getter that returns the field as is, null before any
 * setter stores a value.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.detail.PodcastDetailViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

public abstract class DetailBinding2 extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    /**
     * startGuideline and the other Guideline fields are invisible ConstraintLayout anchors; they
     * are exposed for changing positions, not for display.
     */
    public final Guideline startGuideline;
    public final ImageView headerImage;
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final ImageView imageView;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;
    public final LuisterMiniPlayerView miniPlayer;
    public final Space spacer;
    public final ReadMoreTextView descriptionText;
    public final CardView card;
    /**
     * Typed as a binding object rather than a View, so code reaches the header controls through
     * that object's own members.
     */
    public final DetailBinding headerControls;
    public final ImageView playImage;
    public final LinearLayout actionsLayout;
    public final TextView dateText;
    public final Guideline bottomGuideline;
    public final Toolbar toolbar;
    public final View divider;
    public final Guideline centerGuideline;
    /**
     * rootLayout is passed in like any other view, so nothing here ties it to the root view handed
     * to super.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are stored purely by position. Several neighbours share a type (Guideline,
     * ImageView, TextView), so a swapped pair still compiles but wires the wrong view into a
     * field.
     */
    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
                             Guideline startGuideline, ImageView headerImage, Guideline guidelineOne, Guideline guidelineTwo,
                             Guideline guidelineThree, ImageView imageView, TextView titleText, RecyclerView recyclerView,
                             ContentLoadingProgressBar progressBar, LuisterMiniPlayerView miniPlayer, Space spacer,
                             ReadMoreTextView descriptionText, CardView card, DetailBinding headerControls, ImageView playImage,
                             LinearLayout actionsLayout, TextView dateText, Guideline bottomGuideline, Toolbar toolbar,
                             View divider, Guideline centerGuideline, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.startGuideline = startGuideline;
        this.headerImage = headerImage;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.miniPlayer = miniPlayer;
        this.spacer = spacer;
        this.descriptionText = descriptionText;
        this.card = card;
        this.headerControls = headerControls;
        this.playImage = playImage;
        this.actionsLayout = actionsLayout;
        this.dateText = dateText;
        this.bottomGuideline = bottomGuideline;
        this.toolbar = toolbar;
        this.divider = divider;
        this.centerGuideline = centerGuideline;
        this.rootLayout = rootLayout;
    }

    /**
     * Kept apart from baseModel, so the detail data and the screen state are each replaced through
     * their own setter.
     */
    protected PodcastDetailViewModel detailModel;

    public abstract void setDetailModel(PodcastDetailViewModel detailModel);

    public PodcastDetailViewModel getDetailModel() {
        return detailModel;
    }

    protected ScreenState baseModel;

    public abstract void setBaseModel(ScreenState baseModel);

    public ScreenState getBaseModel() {
        return baseModel;
    }
}
