/*
 * Holds the views of a popular-podcast list item and the Podcast shown in it; card, title and root
 * are fixed at construction, and the podcast is supplied through setPodcast, which a concrete
 * subclass implements. Instances come from inflating the item layout. The three-argument inflate
 * uses the default binding component and hands off to the four-argument one, which inflates
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;

public abstract class ItemPopularPodcastsBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;
    /**
     * Null until setPodcast stores a value; getPodcast returns it unchanged.
     */
    @Nullable
    protected Podcast podcast;
    @NonNull
    public final ConstraintLayout root;

    protected ItemPopularPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , TextView title
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.title = title;
        this.root = root;
    }
    public abstract void setPodcast(@Nullable Podcast podcast) ;

    public Podcast getPodcast() {
        return podcast;
    }

    @NonNull
    public static ItemPopularPodcastsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemPopularPodcastsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when the binding created for this layout is a subclass of this
        // type.
        return (ItemPopularPodcastsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_luister_popular_podcasts, root, attachToRoot, bindingComponent);
    }
}
