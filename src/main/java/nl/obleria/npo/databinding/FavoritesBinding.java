/*
 * Abstract binding base for a layout with an icon, a list and title and subtitle text views, plus
 * a DownloadListViewModel variable. Subclasses implement setViewModel, and the constructor stores
 * the view references it is given.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.download.ui.DownloadListViewModel;

public abstract class FavoritesBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RecyclerView list;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Stays null until a subclass's setViewModel assigns it, so getViewModel can return null.
     */
    protected DownloadListViewModel viewModel;

    /**
     * Title is passed before subtitle. Both are TextViews, so swapped arguments compile without
     * error but bind the wrong views.
     */
    protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RecyclerView list, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(DownloadListViewModel viewModel);

    public DownloadListViewModel getViewModel() {
        return viewModel;
    }
}
