/*
 * Holds a CardView and a title TextView and pairs them with a ScreenState variable, the same type
 * that drives ShowDetailBinding's action button. Its inflate helpers load layout
 * show_detail_header_main through ViewDataBinding.inflateInternal. The three-argument form
 * supplies DataBindingUtil's default component.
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

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.R;

public abstract class ShowDetailHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  /**
   * This field is null until an implementation of setViewModel stores a ScreenState, and
   * getViewModel returns it unchanged.
   */
  protected ScreenState mViewModel;

  protected ShowDetailHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ScreenState viewModel);

  public ScreenState getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShowDetailHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved at the time of each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.show_detail_header_main, root, attachToRoot, component);
  }
}
