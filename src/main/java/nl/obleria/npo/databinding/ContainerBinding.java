/*
 * Abstract view binding that exposes one LinearLayout from its layout and holds a MainViewModel in
 * mMainContext for subclasses to read and fill.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.main.MainViewModel;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  protected MainViewModel mMainContext;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }
}
