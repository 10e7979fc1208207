/*
 * Abstract data-binding holder for a list screen with a RecyclerView, a ContentLoadingProgressBar,
 * a sort text and a sort icon. It has one CategoryDetailViewModel variable named item, which
 * subclasses set through setItem and callers read through getItem.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.category.detail.CategoryDetailViewModel;

public abstract class ProgressListBinding2 extends ViewDataBinding {

  // bindings
  public final RecyclerView allPodcastRv;
  public final ContentLoadingProgressBar progressBar;
  public final TextView podcastSort;
  public final ImageView podcastSortIcon;

  // variables
  protected CategoryDetailViewModel item;

  /**
   * The views are already resolved when they arrive; this constructor only stores them, and
   * localFieldCount goes to ViewDataBinding.
   */
  protected ProgressListBinding2(Object bindingComponent, View view, int localFieldCount, RecyclerView allPodcastRv, ContentLoadingProgressBar progressBar, TextView podcastSort, ImageView podcastSortIcon) {
    super(bindingComponent, view, localFieldCount);
    this.allPodcastRv = allPodcastRv;
    this.progressBar = progressBar;
    this.podcastSort = podcastSort;
    this.podcastSortIcon = podcastSortIcon;
  }

  /**
   * getItem returns only the protected item field, so an implementation must store its argument
   * there.
   */
  public abstract void setItem(CategoryDetailViewModel categoryDetailViewModel);

  /**
   * Returns null until a subclass has stored an item.
   */
  public CategoryDetailViewModel getItem() {
    return item;
  }
}
