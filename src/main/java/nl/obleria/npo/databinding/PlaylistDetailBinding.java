/*
 * Holds a play button, title, subtitle and duration texts and two guidelines for the item
 * described by a PlaylistDetailItemViewModel, which is the one variable. A subclass passes the
 * views to the constructor and implements setPlaylistViewModel; getPlaylistViewModel returns what
 * it stored.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.playlist.detail.PlaylistDetailItemViewModel;

public abstract class PlaylistDetailBinding extends ViewDataBinding {
    
    public final ImageButton playButton;

    
    public final TextView titleView;

    
    public final TextView subtitleView;

    
    public final TextView durationView;

    
    public final Guideline middleGuideline;

    
    public final Guideline startGuideline;

    /**
     * Null until setPlaylistViewModel has stored a model, so code reading the getter must handle
     * null.
     */
    protected PlaylistDetailItemViewModel playlistViewModel;

    /**
     * Views bind by position in declaration order.
     */
    protected PlaylistDetailBinding(Object bindingComponent, View root, int numVariables, ImageButton playButton, TextView titleView, TextView subtitleView, TextView durationView, Guideline middleGuideline, Guideline startGuideline) {
        super(bindingComponent, root, numVariables);
        
        this.playButton = playButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.middleGuideline = middleGuideline;
        this.startGuideline = startGuideline;
    }

    
    public abstract void setPlaylistViewModel(PlaylistDetailItemViewModel playlistViewModel);

    public PlaylistDetailItemViewModel getPlaylistViewModel() {
        return playlistViewModel;
    }

}
