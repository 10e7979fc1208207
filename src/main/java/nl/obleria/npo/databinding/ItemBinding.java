/*
 * Gives typed access to five views of a row: two TextViews, two ImageViews and a ConstraintLayout.
 * Each is stored once in the constructor and exposed as a public final field. There is no bound
 * variable, so the class only passes on views that a subclass looks up and hands in.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

  public final TextView currentSpeed;

  public final ImageView speedIcon;

  public final ImageView iconBackground;

  public final TextView label;

  public final ConstraintLayout rootLayout;

  protected ItemBinding(Object bindingComponent, View root, int localFieldCount, final TextView currentSpeed,
      final ImageView speedIcon, final ImageView iconBackground,
      final TextView label, final ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.currentSpeed = currentSpeed;
    this.speedIcon = speedIcon;
    this.iconBackground = iconBackground;
    this.label = label;
    this.rootLayout = rootLayout;
  }

}
