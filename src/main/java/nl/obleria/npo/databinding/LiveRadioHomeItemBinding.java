/*
 * Abstract binding for a live radio row with an image, a card, a container and two text views for
 * the channel and the show. It declares no data variable of its own. The static inflate pair
 * creates it from item_luister_live_radio_home, and the shorter form forwards with
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public abstract class LiveRadioHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView radioChannel;

  @NonNull
  public final TextView radioShow;

  protected LiveRadioHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView card, ConstraintLayout container, TextView radioChannel,
      TextView radioShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
    this.container = container;
    this.radioChannel = radioChannel;
    this.radioShow = radioShow;
  }

  @NonNull
  public static LiveRadioHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the cast holds only while that layout's binding class is
   * this type or a subclass of it.
   */
  @NonNull
  @Deprecated
  public static LiveRadioHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LiveRadioHomeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_luister_live_radio_home, root, attachToRoot, component);
  }
}
