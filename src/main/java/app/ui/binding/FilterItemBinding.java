/*
 * Holds typed references to the views of one filter list item. bind checks that the root is a
 * LinearLayout and that a TextView with id filter exists under it. inflate builds the item_filter
 * layout and then runs bind on its root, so both entry points give the same checked fields.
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

/**
 * A view binding class generated using ViewBinding for the layout resource with ID item_filter.xml
 */
public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as filterLayout. A root of another type fails this cast with a
      // ClassCastException before any lookup runs.
      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.filter;
      TextView filterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new FilterItemBinding((LinearLayout) rootView, filterLayout, filterText);
    }
    // The id left from the failed lookup is turned into its full resource name, in the
    // package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the new root can get layout parameters from
    // it; attaching happens separately below. When attachToParent is true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
