/*
 * Abstract data-binding holder for a layout with one plain View and one label TextView, and no
 * variables.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLabelBinding extends ViewDataBinding {

  // bindings
  public final View view;
  public final TextView label;

  /**
   * The root view is named root here because the public field view holds a child view.
   */
  protected SimpleLabelBinding(Object bindingComponent, View root, int localFieldCount, View view, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.view = view;
    this.label = label;
  }
}
