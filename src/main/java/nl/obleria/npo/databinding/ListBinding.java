/*
 * Holds a list screen's views next to a FavoriteListViewModel variable: a RecyclerView, a
 * ContentLoadingProgressBar, a ConstraintLayout Group, an ImageView and two TextViews. Unlike the
 * other bindings here, none of its fields carry @NonNull. The constructor only stores the views,
 * and the model moves only through the abstract setter and getViewModel.
 */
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

public abstract class ListBinding extends ViewDataBinding {
  /**
   * A Group applies one visibility change to every view it references, so the views it references
   * can be toggled together.
   */
  public final Group group;

  public final RecyclerView list;

  public final ContentLoadingProgressBar progressBar;

  public final ImageView noFavoritesImg;

  public final TextView noFavoritesSubtitle;

  public final TextView noFavoritesTitle;

  protected FavoriteListViewModel mViewModel;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, Group group,
      RecyclerView list, ContentLoadingProgressBar progressBar, ImageView noFavoritesImg,
      TextView noFavoritesSubtitle, TextView noFavoritesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.list = list;
    this.progressBar = progressBar;
    this.noFavoritesImg = noFavoritesImg;
    this.noFavoritesSubtitle = noFavoritesSubtitle;
    this.noFavoritesTitle = noFavoritesTitle;
  }

  /**
   * Null is accepted. getViewModel returns mViewModel, which stays null until an implementation
   * stores the argument.
   */
  public abstract void setViewModel(@Nullable FavoriteListViewModel viewModel);

  public FavoriteListViewModel getViewModel() {
    return mViewModel;
  }
}
