/*
 * Abstract binding for the date filter layout that exposes the date Spinner and holds a
 * DateNavigator filter, which subclasses store through setFilter and getFilter returns.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.station2.DateNavigator;

public abstract class EpgDateFilterBinding extends ViewDataBinding {
  public final Spinner dateSpinner;

  /**
   * Starts null; getFilter returns whatever a subclass last stored here.
   */
  protected DateNavigator filter;

  protected EpgDateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner dateSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateSpinner = dateSpinner;
  }

  public abstract void setFilter(DateNavigator filter);

  public DateNavigator getFilter() {
    return filter;
  }
}
