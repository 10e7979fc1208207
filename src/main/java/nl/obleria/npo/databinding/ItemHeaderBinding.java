/*
 * Stores the four views of a header item in constructor order: two TextViews, an ImageView and a
 * plain View named divider. It has no model variable and no inflate helper.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  /**
   * The declared type is plain View, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, View divider, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.divider = divider;
    this.subtitle = subtitle;
  }
}
