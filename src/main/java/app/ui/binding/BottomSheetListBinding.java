/*
 * Wraps an inflated bottom sheet layout whose root is a ConstraintLayout, giving typed access to
 * its RecyclerView and to its toolbar child, which is wrapped in a BottomSheetToolbarBinding. The
 * only entry point is bind, and there is no inflate companion. bind looks up each required child
 * under the root in order and either builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class BottomSheetListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view. bind takes it by casting the root, because
   * findChildViewById searches only below the root.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final BottomSheetToolbarBinding bottomSheetToolbar;

  @NonNull public final RecyclerView list;

  private BottomSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull BottomSheetToolbarBinding bottomSheetToolbar,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.bottomSheetToolbar = bottomSheetToolbar;
    this.list = list;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_toolbar;
      View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbar == null) {
        break missingId;
      }
      BottomSheetToolbarBinding binding_bottomSheetToolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new BottomSheetListBinding((ConstraintLayout) rootView, container,
          binding_bottomSheetToolbar, list);
    }
    // id still holds the lookup that failed, so a missing list gives a message ending in
    // package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
