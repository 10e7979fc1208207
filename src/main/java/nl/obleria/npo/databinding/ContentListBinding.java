/*
 * Declares an abstract ViewDataBinding that a concrete subclass fills with fifteen view
 * references, including a nested ViewModelBinding for the toolbar, and one PodcastListViewModel
 * slot. The subclass passes every view to the constructor once, so the references cannot change
 * after construction. The model is written through the abstract setContentViewModel and read back
 * through getContentViewModel, which returns whatever the subclass stored in mViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.podcast.PodcastListViewModel;
import nl.obleria.npo.widget.ClearFocusEditText;

public abstract class ContentListBinding extends ViewDataBinding {
  public final ViewModelBinding toolbar;

  public final Group favoritesEmptyGroup;

  public final ImageView emptyImage;

  public final AppCompatTextView emptyText;

  public final ImageView errorImage;

  public final RecyclerView list;

  public final ContentLoadingProgressBar progressBar;

  public final LinearLayoutCompat podcastSearch;

  public final ClearFocusEditText podcastSearchText;

  public final AppCompatSpinner podcastSort;

  public final Barrier resultsBarrier;

  public final ConstraintLayout searchButtonLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout container;

  /**
   * Protected so the implementing subclass can store the model its setter receives; it stays null
   * until that happens.
   */
  protected PodcastListViewModel mViewModel;

  protected ContentListBinding(Object bindingComponent, View root, int localFieldCount,
      ViewModelBinding toolbar, Group favoritesEmptyGroup, ImageView emptyImage, AppCompatTextView emptyText,
      ImageView errorImage, RecyclerView list, ContentLoadingProgressBar progressBar,
      LinearLayoutCompat podcastSearch, ClearFocusEditText podcastSearchText, AppCompatSpinner podcastSort,
      Barrier resultsBarrier, ConstraintLayout searchButtonLayout, TextView titleText,
      TextView subtitleText, FrameLayout container) {
    // localFieldCount tells ViewDataBinding how many observable fields the subclass will register,
    // so it has to match the subclass's registrations.
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.favoritesEmptyGroup = favoritesEmptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.errorImage = errorImage;
    this.list = list;
    this.progressBar = progressBar;
    this.podcastSearch = podcastSearch;
    this.podcastSearchText = podcastSearchText;
    this.podcastSort = podcastSort;
    this.resultsBarrier = resultsBarrier;
    this.searchButtonLayout = searchButtonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  public abstract void setContentViewModel(PodcastListViewModel viewModel);

  /**
   * Returns null until a subclass has stored a model; reading it does not trigger any binding.
   */
  public PodcastListViewModel getContentViewModel() {
    return mViewModel;
  }
}
