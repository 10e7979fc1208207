/*
 * Holds the views of a podcast episode item, a button, three TextViews and two Guidelines, fixed
 * once in the constructor, together with a nullable PodcastEpisodeViewModel. The model is stored
 * by the abstract setFeed, which a concrete subclass implements, and read back with getFeed.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PodcastItemBinding4 extends ViewDataBinding {
    /**
     * Null until a subclass's setFeed stores a model.
     */
    @Nullable
    protected nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel feed;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;

    /**
     * Argument order differs from field order: btnMore, title, subtitle, duration, then left and
     * right guidelines. The three TextViews share a type, so a swap compiles.
     */
    protected PodcastItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton button
        , TextView titleText
        , TextView subtitleText
        , TextView durationText
        , Guideline middleGuideline
        , Guideline startGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.middleGuideline = middleGuideline;
        this.startGuideline = startGuideline;
    }
    /**
     * Abstract, so storing the model and triggering any rebind are left to the subclass.
     */
    public abstract void setFeed(@Nullable nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel feed) ;

    /**
     * Returns the stored reference, or null if setFeed has not run.
     */
    public nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel getFeed() {
        return feed;
    }
}
