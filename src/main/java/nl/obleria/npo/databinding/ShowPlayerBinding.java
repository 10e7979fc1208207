/*
 * Exposes the views of a show episode row and holds the ShowEpisodeItem they present. Beside the
 * title and subtitle, it keeps separate play and pause buttons, a ProgressBar, a duration text and
 * two divider views. The constructor just stores its nine view arguments. setShow is abstract, and
 * getShow returns the protected field.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.show.ShowEpisodeItem;

public abstract class ShowPlayerBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View showDivider;
    /**
     * Play and pause are two distinct ImageButtons; nothing in this class switches between them.
     */
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton pauseButton;
    @NonNull
    public final TextView showTitle;
    @NonNull
    public final Guideline showGuideline;
    @NonNull
    public final TextView showSubtitle;
    @NonNull
    public final View showFooterDivider;
    @NonNull
    public final ProgressBar showProgress;
    @NonNull
    public final TextView showDuration;
    protected ShowEpisodeItem show;

    protected ShowPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, View showDivider, ImageButton playButton, ImageButton pauseButton, TextView showTitle, Guideline showGuideline, TextView showSubtitle, View showFooterDivider, ProgressBar showProgress, TextView showDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showDivider = showDivider;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.showTitle = showTitle;
        this.showGuideline = showGuideline;
        this.showSubtitle = showSubtitle;
        this.showFooterDivider = showFooterDivider;
        this.showProgress = showProgress;
        this.showDuration = showDuration;
    }

    public abstract void setShow(@Nullable ShowEpisodeItem show);

    public ShowEpisodeItem getShow() {
        return show;
    }
}
