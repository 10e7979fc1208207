/*
 * Keeps typed references to the views of a detail layout tied to an EpisodeDetailViewModel, so
 * code can reach each view as a public final field instead of searching the hierarchy. A concrete
 * subclass finds the views and passes them to the protected constructor, which first hands root,
 * binding component and field count to ViewDataBinding and then stores each view once. The view
 * model is the one variable declared here: a subclass implements setDetailViewModel to store it in
 * the protected field, and getDetailViewModel reads that field back.
 */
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

public abstract class DetailBinding extends ViewDataBinding {
    
    public final ConstraintLayout bottomViews;
    
    public final LottieAnimationView loadingAnimation;
    
    public final ImageView closeButton;
    
    public final TextView titleView;
    
    public final ProgressBar progressBar;
    
    public final ConstraintLayout downloadParent;
    
    public final TextView subtitleView;
    
    /**
     * Guidelines draw nothing; they only give other views in the ConstraintLayout a line to
     * constrain to, and holding the reference lets code read or move that line.
     */
    public final Guideline endGuideline;
    
    public final View dividerTop;
    
    public final ImageView markEpisodeImage;
    
    public final View markEpisodeLayoutDivider;
    
    public final ConstraintLayout controlsLayout;
    
    public final TextView markEpisodeText;
    
    public final View optionsLayoutDivider;
    
    public final TextView artistView;
    
    public final TextView genreView;
    
    public final ImageView shareIcon;
    
    public final CardView podcastImageCardview;
    
    public final TextView descriptionView;
    
    public final ImageView favoriteIcon;
    
    public final View queueLayoutDivider;
    
    public final LinearLayout actionsLayout;
    
    public final TextView errorView;
    
    public final ScrollView scrollviewDescription;
    
    public final ImageView shareImage;
    
    public final View shareLayoutDivider;
    
    public final ConstraintLayout shareParent;
    
    public final TextView sharedText;
    
    public final ConstraintLayout srollViewAndOptionButtons;
    
    public final Guideline startGuideline;
    
    public final ConstraintLayout topViews;

    /**
     * Written only by subclass code, since it is protected; stays null until a model has been
     * stored.
     */
    protected EpisodeDetailViewModel detailViewModel;

    /**
     * Arguments map to fields by position, so two views of the same type given in swapped order
     * would compile yet land in the wrong fields; none is checked for null.
     */
    protected DetailBinding(Object bindingComponent, View root, int numVariables, ConstraintLayout bottomViews, LottieAnimationView loadingAnimation, ImageView closeButton, TextView titleView, ProgressBar progressBar, ConstraintLayout downloadParent, TextView subtitleView, Guideline endGuideline, View dividerTop, ImageView markEpisodeImage, View markEpisodeLayoutDivider, ConstraintLayout controlsLayout, TextView markEpisodeText, View optionsLayoutDivider, TextView artistView, TextView genreView, ImageView shareIcon, CardView podcastImageCardview, TextView descriptionView, ImageView favoriteIcon, View queueLayoutDivider, LinearLayout actionsLayout, TextView errorView, ScrollView scrollviewDescription, ImageView shareImage, View shareLayoutDivider, ConstraintLayout shareParent, TextView sharedText, ConstraintLayout srollViewAndOptionButtons, Guideline startGuideline, ConstraintLayout topViews) {
        // numVariables goes unchanged to ViewDataBinding as its count of locally observed fields.
        super(bindingComponent, root, numVariables);
        
        this.bottomViews = bottomViews;
        this.loadingAnimation = loadingAnimation;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.downloadParent = downloadParent;
        this.subtitleView = subtitleView;
        this.endGuideline = endGuideline;
        this.dividerTop = dividerTop;
        this.markEpisodeImage = markEpisodeImage;
        this.markEpisodeLayoutDivider = markEpisodeLayoutDivider;
        this.controlsLayout = controlsLayout;
        this.markEpisodeText = markEpisodeText;
        this.optionsLayoutDivider = optionsLayoutDivider;
        this.artistView = artistView;
        this.genreView = genreView;
        this.shareIcon = shareIcon;
        this.podcastImageCardview = podcastImageCardview;
        this.descriptionView = descriptionView;
        this.favoriteIcon = favoriteIcon;
        this.queueLayoutDivider = queueLayoutDivider;
        this.actionsLayout = actionsLayout;
        this.errorView = errorView;
        this.scrollviewDescription = scrollviewDescription;
        this.shareImage = shareImage;
        this.shareLayoutDivider = shareLayoutDivider;
        this.shareParent = shareParent;
        this.sharedText = sharedText;
        this.srollViewAndOptionButtons = srollViewAndOptionButtons;
        this.startGuideline = startGuideline;
        this.topViews = topViews;
    }

    
    /**
     * Callers set the model through this method rather than the field, so the subclass's handling
     * of a new model runs.
     */
    public abstract void setDetailViewModel(EpisodeDetailViewModel detailViewModel);

    /**
     * Returns the stored reference as it is, null if nothing has been set.
     */
    public EpisodeDetailViewModel getDetailViewModel() {
        return detailViewModel;
    }

}
