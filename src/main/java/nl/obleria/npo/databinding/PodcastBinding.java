/*
 * Exposes the views of a podcast item and holds the Podcast they show. The views are an image, a
 * badge, a title, a list number, a card, a layout and a positioning guideline. The constructor
 * only stores its seven view arguments. The abstract setPodcast is implemented by a subclass, and
 * getPodcast returns the protected field, which is null until something assigns it.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;

public abstract class PodcastBinding extends ViewDataBinding {
    @NonNull
    public final ImageView podcastImage;
    /**
     * A Guideline only positions other views in its ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Guideline podcastGuideline;
    @NonNull
    public final CardView podcastCard;
    @NonNull
    public final ImageView podcastBadge;
    /**
     * A TextView separate from podcastTitle; nothing in this class sets the text of either.
     */
    @NonNull
    public final TextView listNumber;
    @NonNull
    public final ConstraintLayout podcastLayout;
    @NonNull
    public final TextView podcastTitle;
    protected Podcast podcast;

    protected PodcastBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView podcastImage, Guideline podcastGuideline, CardView podcastCard, ImageView podcastBadge, TextView listNumber, ConstraintLayout podcastLayout, TextView podcastTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.podcastImage = podcastImage;
        this.podcastGuideline = podcastGuideline;
        this.podcastCard = podcastCard;
        this.podcastBadge = podcastBadge;
        this.listNumber = listNumber;
        this.podcastLayout = podcastLayout;
        this.podcastTitle = podcastTitle;
    }

    public abstract void setPodcast(@Nullable Podcast podcast);

    public Podcast getPodcast() {
        return podcast;
    }
}
