/*
 * Holds a search result card with its title and the Podcast shown in it, and inflates the
 * item_luister_search_extended layout into a concrete binding. The shorter inflate passes the
 * default binding component to the deprecated overload. setPodcast is left to the subclass, and
 * getPodcast returns the stored value, or null before one is set.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;

public abstract class SearchResultBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;

    protected Podcast mPodcast;

    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.title = title;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<SearchResultBinding>inflateInternal(inflater, R.layout.item_luister_search_extended, root, attachToRoot, bindingComponent);
    }

    public abstract void setPodcast(@Nullable Podcast podcast);

    public Podcast getPodcast() {
        return mPodcast;
    }

}
