/*
 * Creates or binds one wheel selector item: a LinearLayout root holding a line view and a value
 * text. inflate builds the item from its layout, adds it to the parent if asked, and calls bind.
 * bind looks up both children and throws an exception naming whichever ID it fails to find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

@SuppressWarnings("unused")
public final class WheelSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View speedLineView;

  @NonNull
  public final TextView valueText;

  private WheelSelectorItemBinding(@NonNull LinearLayout rootView, @NonNull View speedLineView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.speedLineView = speedLineView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; the item
   * is inflated unattached so that bind receives the item itself.
   */
  @NonNull
  public static WheelSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wheel_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelSelectorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.speed_line_view;
      View speedLineView = ViewBindings.findChildViewById(rootView, id);
      if (speedLineView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both lookups succeed.
      return new WheelSelectorItemBinding((LinearLayout) rootView, speedLineView, valueText);
    }
    // For example, if value_text_view is absent, speed_line_view is found, id holds
    // R.id.value_text_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
