/*
 * Abstract binding for a layout combining a nested date-filter binding, an image and title, a
 * list, a progress bar and a divider. It also holds two bound values: a selected flag and a
 * GuideDateListViewModel. Subclasses implement the setters, and the getters return the protected
 * fields.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.guide.date.GuideDateListViewModel;

public abstract class PodcastListItemBinding extends ViewDataBinding {

    /**
     * This is a nested binding, not a View, so its views are reached through its own fields.
     */
    @NonNull
    public final EpgDateFilterBinding dateFilter;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final View divider;


    /**
     * A boxed Boolean, so it may be null as well as true or false. Check for null before
     * auto-unboxing.
     */
    protected Boolean mSelected;

    protected GuideDateListViewModel mShowItem;
    protected PodcastListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     EpgDateFilterBinding dateFilter, LinearLayout container, ImageView imageView,
                                     TextView titleView, RecyclerView list, ContentLoadingProgressBar progressBar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateFilter = dateFilter;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.list = list;
        this.progressBar = progressBar;
        this.divider = divider;
    }

    public abstract void setShowItem(@Nullable GuideDateListViewModel item);

    public GuideDateListViewModel getShowItem() {
        return mShowItem;
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return mSelected;
    }
}
