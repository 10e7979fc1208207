/*
 * Abstract binding for one live radio station row, keeping final references to the logo image,
 * title text, root layout and four guidelines, plus a Station item that subclasses bind through
 * setItem. The static inflate methods inflate item_luister_live_radio_station and return it
 * wrapped in this binding type, so callers get the views and the item setter in one object.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Station;
import nl.obleria.npo.luister.R;

public abstract class LiveRadioStationItemBinding extends ViewDataBinding {
  public final Guideline startGuideline;

  public final ImageView logoImage;

  public final Guideline topGuideline;

  public final TextView titleText;

  public final Guideline bottomGuideline;

  public final Guideline endGuideline;

  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it; getItem returns it unchanged.
   */
  protected Station mItem;

  protected LiveRadioStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, ImageView logoImage, Guideline topGuideline, TextView titleText,
      Guideline bottomGuideline, Guideline endGuideline, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.logoImage = logoImage;
    this.topGuideline = topGuideline;
    this.titleText = titleText;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(Station item);

  public Station getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself; this overload uses the process-wide default binding component.
   */
  public static LiveRadioStationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRadioStationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding for it, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_luister_live_radio_station, root, attachToRoot, component);
  }
}
