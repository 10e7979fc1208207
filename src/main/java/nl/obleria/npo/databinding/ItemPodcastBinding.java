/*
 * Base class for a podcast item that exposes four views and one bindable PodcastViewModel. The
 * views arrive through the constructor and stay fixed. setViewModel is left to a subclass, and
 * getViewModel returns the protected mViewModel field, which is null until something sets it.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Holds a podcast image's title, subtitle, image and image views for binding to a PodcastViewModel.
 */
public abstract class ItemPodcastBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.cardview.widget.CardView image;
    @NonNull
    public final android.widget.TextView subtitleText;
    @Bindable
    protected nl.obleria.npo.podcast.PodcastViewModel mViewModel;

    /**
     * Parameters are positional, and titleText and subtitleText share the TextView type. A
     * subclass that swaps them still compiles but fills the wrong fields.
     */
    protected ItemPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.cardview.widget.CardView image
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.image = image;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.podcast.PodcastViewModel viewModel);

    public nl.obleria.npo.podcast.PodcastViewModel getViewModel() {
        return mViewModel;
    }
}
