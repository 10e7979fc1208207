package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.favoritelist.FavoriteListViewModel;

/**
 * Abstract holder for the views of a list screen. Every view reference is final and set once in
 * the constructor. The binding logic lives in the concrete subclass.
 */
public abstract class ListBinding extends ViewDataBinding {
  public final Group group;

  public final RecyclerView recyclerView;

  public final ContentLoadingProgressBar progressBar;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  protected FavoriteListViewModel mViewModel;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, Group group,
      RecyclerView recyclerView, ContentLoadingProgressBar progressBar, ImageView image,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Null is allowed, so implementations must handle a binding that has no view model.
   */
  public abstract void setViewModel(@Nullable FavoriteListViewModel viewModel);
}
