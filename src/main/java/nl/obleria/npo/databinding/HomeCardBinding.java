/*
 * Base class that exposes three views of a card layout and two bindable variables, a Context and a
 * PodcastEpisodeItemProvider. A subclass supplies the views through the constructor and implements
 * both abstract setters. Each getter only reads back the protected field, so it returns whatever a
 * subclass stored there, or null before that.
 */
package nl.obleria.npo.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Holds a home image's views. It binds two variables, a Context and an episode item provider, each
 * with its own setter.
 */
public abstract class HomeCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView image;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    protected Context mContext;
    @Bindable
    protected nl.obleria.npo.luister.home.PodcastEpisodeItemProvider mViewModel;

    /**
     * The three views are assigned once here and are final. They cannot be swapped later, and the
     * parameter order decides which view lands in which field.
     */
    protected HomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView image
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
    public abstract void setContext(@Nullable Context context);

    public Context getContext() {
        return mContext;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.luister.home.PodcastEpisodeItemProvider viewModel);

    public nl.obleria.npo.luister.home.PodcastEpisodeItemProvider getViewModel() {
        return mViewModel;
    }
}
