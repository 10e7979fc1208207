/*
 * Holds public final references to a play button, title, subtitle, time and progress texts,
 * downloaded and played indicators, a progress bar and three guidelines, all supplied by a
 * subclass, plus one EpisodeDetailViewModel variable. It follows DetailBinding's pattern, but the
 * variable is named viewModel, so the accessor pair is setViewModel and getViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.detail.EpisodeDetailViewModel;

public abstract class DetailControlsBinding extends ViewDataBinding {
    
    public final ImageButton playButton;

    
    public final TextView titleView;

    
    public final TextView subtitleView;

    
    public final ImageView episodeDownloadedIcon;

    
    public final TextView timeView;

    
    public final ImageView episodePlayedIcon;

    
    public final TextView episodePlayedText;

    
    public final Guideline middleGuideline;

    
    public final ProgressBar progressBar;

    
    public final TextView progressText;

    
    public final Guideline startGuideline;

    
    public final Guideline topGuideline;

    protected EpisodeDetailViewModel viewModel;

    /**
     * Views bind by position; titleView and subtitleView share a type, so swapping them would
     * compile but cross the fields.
     */
    protected DetailControlsBinding(Object bindingComponent, View root, int numVariables, ImageButton playButton, TextView titleView, TextView subtitleView, ImageView episodeDownloadedIcon, TextView timeView, ImageView episodePlayedIcon, TextView episodePlayedText, Guideline middleGuideline, ProgressBar progressBar, TextView progressText, Guideline startGuideline, Guideline topGuideline) {
        super(bindingComponent, root, numVariables);
        
        this.playButton = playButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.episodeDownloadedIcon = episodeDownloadedIcon;
        this.timeView = timeView;
        this.episodePlayedIcon = episodePlayedIcon;
        this.episodePlayedText = episodePlayedText;
        this.middleGuideline = middleGuideline;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
    }

    
    /**
     * A subclass stores the model in viewModel here; getViewModel returns that field, null until
     * then.
     */
    public abstract void setViewModel(EpisodeDetailViewModel viewModel);

    public EpisodeDetailViewModel getViewModel() {
        return viewModel;
    }

}
