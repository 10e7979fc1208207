package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Row with title, subtitle, icon and image, under a ConstraintLayout root.
 */
public abstract class ItemBinding extends ViewDataBinding {

  public final TextView titleView;

  public final ImageView iconView;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  /**
   * Views are passed by position; the two ImageViews share a type, so their order decides which
   * field gets which view.
   */
  protected ItemBinding(Object bindingComponent, View root, int localFieldCount, final TextView titleView,
      final ImageView iconView, final ImageView imageView,
      final TextView subtitleText, final ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }

}
