package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.detail.EpisodeDetailViewModel;

/**
 * Binding for the episode detail controls. Every view reference is final and fixed when the
 * binding is built, so viewModel is the only part that can be replaced later.
 */
public abstract class DetailControlsBinding extends ViewDataBinding {
    
    public final ImageButton playButton;

    
    public final TextView titleView;

    
    public final TextView subtitleView;

    
    public final ImageView imageView;

    
    public final TextView timeView;

    
    public final ImageView iconView;

    
    public final TextView durationView;

    
    public final Guideline guidelineStart;

    
    public final ProgressBar progressBar;

    
    public final TextView statusView;

    
    public final Guideline guidelineTop;

    
    public final Guideline guidelineBottom;

    protected EpisodeDetailViewModel viewModel;

    /**
     * Views are passed by position. Several arguments share a type (five TextViews, two
     * ImageViews, three Guidelines), so swapping two of the same type still compiles but wires the
     * wrong view.
     */
    protected DetailControlsBinding(Object bindingComponent, View root, int numVariables, ImageButton playButton, TextView titleView, TextView subtitleView, ImageView imageView, TextView timeView, ImageView iconView, TextView durationView, Guideline guidelineStart, ProgressBar progressBar, TextView statusView, Guideline guidelineTop, Guideline guidelineBottom) {
        super(bindingComponent, root, numVariables);
        
        this.playButton = playButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.timeView = timeView;
        this.iconView = iconView;
        this.durationView = durationView;
        this.guidelineStart = guidelineStart;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
    }

    
    /**
     * The concrete binding applies the model. The viewModel field stays null until this is called.
     */
    public abstract void setViewModel(EpisodeDetailViewModel viewModel);

}
