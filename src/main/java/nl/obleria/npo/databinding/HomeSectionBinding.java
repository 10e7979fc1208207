/*
 * Exposes a home-screen section's list, loading bar and empty-state text, and holds the
 * LuisterExtendedPodcastListViewModel behind them. The constructor only stores the given views.
 * Setting the section is left to a subclass's setSection, and getSection returns whatever the
 * protected field holds, which is null until assigned.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.home.podcastlist.LuisterExtendedPodcastListViewModel;

public abstract class HomeSectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    @NonNull
    public final TextView emptyText;
    protected LuisterExtendedPodcastListViewModel section;

    protected HomeSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ContentLoadingProgressBar loadingBar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
    }

    /**
     * Accepts null, per its annotation.
     */
    public abstract void setSection(@Nullable LuisterExtendedPodcastListViewModel section);

    public LuisterExtendedPodcastListViewModel getSection() {
        return section;
    }
}
