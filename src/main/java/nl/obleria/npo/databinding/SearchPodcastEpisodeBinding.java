/*
 * Binds an episode item to an EpisodeItemViewModel. The item has title and duration TextViews, a
 * ReadMoreTextView description, a divider View and a CardView named logoSmall. The binding
 * inflates from layout item_luister_search_podcast_episode. Both inflate forms end in
 * ViewDataBinding.inflateInternal, and the three-argument one fills in DataBindingUtil's default
 * component.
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

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.search.EpisodeItemViewModel;

public abstract class SearchPodcastEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ReadMoreTextView description;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CardView logoSmall;

  /**
   * This field is null until an implementation of setViewModel stores a value, and getViewModel
   * reads it without locking.
   */
  protected EpisodeItemViewModel mViewModel;

  protected SearchPodcastEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, ReadMoreTextView description, View dividerBottom,
      TextView duration, CardView logoSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.description = description;
    this.dividerBottom = dividerBottom;
    this.duration = duration;
    this.logoSmall = logoSmall;
  }

  public abstract void setViewModel(@Nullable EpisodeItemViewModel viewModel);

  public EpisodeItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters, which suits list adapters
   * that attach rows later.
   */
  @NonNull
  public static SearchPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding the library maps to this layout id, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_luister_search_podcast_episode, root, attachToRoot, component);
  }
}
