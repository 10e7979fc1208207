/*
 * Binding with no views or variables of its own; it only passes its constructor arguments to
 * ViewDataBinding.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

  protected PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
