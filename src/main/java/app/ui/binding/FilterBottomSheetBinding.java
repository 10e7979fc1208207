/*
 * Binds a filter bottom-sheet view tree, whose root must be a ConstraintLayout, to typed fields.
 * bind looks up the toolbar view and the filter RecyclerView under the given root. It wraps the
 * toolbar view in its own BottomSheetToolbarBinding and keeps everything in an immutable instance.
 * There is no inflate method here, so callers pass bind a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding.
 */
public final class FilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field, so it and getRoot
   * always return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomSheetToolbarBinding toolbar;

  @NonNull
  public final RecyclerView filterList;

  private FilterBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BottomSheetToolbarBinding toolbar,
      @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in a fixed order, so when several children are missing, only the first one's id
    // reaches the message. For example, if both bottom_sheet_toolbar and filter_list are absent,
    // bottom_sheet_toolbar is reported.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_toolbar;
      // Found as a plain View because its children are bound by BottomSheetToolbarBinding.bind on
      // the next step rather than here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BottomSheetToolbarBinding binding_toolbar = BottomSheetToolbarBinding.bind(toolbar);

      id = R.id.filter_list;
      RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      return new FilterBottomSheetBinding((ConstraintLayout) rootView, container, binding_toolbar,
          filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
