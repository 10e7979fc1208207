/*
 * Abstract binding for a download row that holds an image, a card, title, subtitle and duration
 * views, plus the DownloadItemViewModel they show. Its static inflate methods build an instance
 * from the item_download layout. The three-argument inflate supplies DataBindingUtil's default
 * component and forwards to the four-argument one, which does the inflation through
 * ViewDataBinding.inflateInternal.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.queue.downloadlist.DownloadItemViewModel;

public abstract class ItemDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView durationView;

  /**
   * Stored by a subclass's setItem and null until then, so getItem may return null.
   */
  protected DownloadItemViewModel mItem;

  protected ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView, CardView card, TextView subtitleView,
      TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
    this.card = card;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }

  public abstract void setItem(@Nullable DownloadItemViewModel item);

  @Nullable
  public DownloadItemViewModel getItem() {
    return mItem;
  }

  /**
   * Root may be null, in which case the new view is not attached and the caller adds it later;
   * with a root and attachToRoot false, the root only supplies layout parameters.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while item_download is generated as a ItemDownloadBinding.
    return (ItemDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_download, root, attachToRoot, component);
  }
}
