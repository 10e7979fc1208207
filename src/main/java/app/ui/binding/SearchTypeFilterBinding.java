/*
 * Wraps a layout holding a single MaterialButton under a ConstraintLayout root. inflate creates it
 * from its layout and bind looks up that button. A returned binding therefore always has the
 * button; otherwise binding throws naming filter_button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton filterButton;

  private SearchTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton filterButton) {
    this.rootView = rootView;
    this.filterButton = filterButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row root. It is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTypeFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.filter_button;
      MaterialButton filterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // Reached only when filter_button was found. The root is cast to ConstraintLayout, so
      // another root class fails here with a ClassCastException.
      return new SearchTypeFilterBinding((ConstraintLayout) rootView, filterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
