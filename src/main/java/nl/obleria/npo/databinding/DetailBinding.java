package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.luister.detail.EpisodeDetailViewModel;

/**
 * Binding for the episode detail screen. Its 31 view references are final and set once in the
 * constructor, and detailViewModel is the only part that can be replaced afterwards.
 */
public abstract class DetailBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    
    public final LottieAnimationView loadingAnimation;
    
    public final ImageView coverImage;
    
    public final TextView titleView;
    
    public final ProgressBar progressBar;
    
    public final ConstraintLayout contentLayout;
    
    public final TextView subtitleView;
    
    public final Guideline guideline;
    
    public final View dividerTop;
    
    public final ImageView closeIcon;
    
    public final View separatorView;
    
    public final ConstraintLayout controlsLayout;
    
    public final TextView durationView;
    
    public final View dividerBottom;
    
    public final TextView artistView;
    
    public final TextView genreView;
    
    public final ImageView shareIcon;
    
    public final CardView artworkCard;
    
    public final TextView descriptionView;
    
    public final ImageView favoriteIcon;
    
    public final View spacerView;
    
    public final LinearLayout actionsLayout;
    
    public final TextView errorView;
    
    public final ScrollView scrollView;
    
    public final ImageView backIcon;
    
    public final View overlayView;
    
    public final ConstraintLayout headerLayout;
    
    public final TextView headerTitle;
    
    public final ConstraintLayout footerLayout;
    
    public final Guideline middleGuideline;
    
    public final ConstraintLayout bottomLayout;

    /**
     * Starts null until setDetailViewModel runs, so anything reading it must allow for null.
     */
    protected EpisodeDetailViewModel detailViewModel;

    /**
     * Arguments are positional and many share a type: six ConstraintLayouts, eight TextViews, five
     * ImageViews and two Guidelines. A swap within a type compiles but wires the wrong view. The
     * five plain View parameters accept any view at all, so a misplaced argument there is never
     * caught at compile time.
     */
    protected DetailBinding(Object bindingComponent, View root, int numVariables, ConstraintLayout rootLayout, LottieAnimationView loadingAnimation, ImageView coverImage, TextView titleView, ProgressBar progressBar, ConstraintLayout contentLayout, TextView subtitleView, Guideline guideline, View dividerTop, ImageView closeIcon, View separatorView, ConstraintLayout controlsLayout, TextView durationView, View dividerBottom, TextView artistView, TextView genreView, ImageView shareIcon, CardView artworkCard, TextView descriptionView, ImageView favoriteIcon, View spacerView, LinearLayout actionsLayout, TextView errorView, ScrollView scrollView, ImageView backIcon, View overlayView, ConstraintLayout headerLayout, TextView headerTitle, ConstraintLayout footerLayout, Guideline middleGuideline, ConstraintLayout bottomLayout) {
        super(bindingComponent, root, numVariables);
        
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.guideline = guideline;
        this.dividerTop = dividerTop;
        this.closeIcon = closeIcon;
        this.separatorView = separatorView;
        this.controlsLayout = controlsLayout;
        this.durationView = durationView;
        this.dividerBottom = dividerBottom;
        this.artistView = artistView;
        this.genreView = genreView;
        this.shareIcon = shareIcon;
        this.artworkCard = artworkCard;
        this.descriptionView = descriptionView;
        this.favoriteIcon = favoriteIcon;
        this.spacerView = spacerView;
        this.actionsLayout = actionsLayout;
        this.errorView = errorView;
        this.scrollView = scrollView;
        this.backIcon = backIcon;
        this.overlayView = overlayView;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.footerLayout = footerLayout;
        this.middleGuideline = middleGuideline;
        this.bottomLayout = bottomLayout;
    }

    
    /**
     * The concrete binding applies the model to the views.
     */
    public abstract void setDetailViewModel(EpisodeDetailViewModel detailViewModel);

}
