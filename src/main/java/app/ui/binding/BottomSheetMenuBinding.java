/*
 * Binds a bottom-sheet menu layout rooted in a LinearLayout, pairing a nested toolbar binding with
 * the menu's RecyclerView. bind looks up both children under the given root in order, stops at the
 * first absent one and throws with its resource name. Callers therefore get either a fully
 * populated binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class BottomSheetMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BottomSheetToolbarBinding bottomSheetToolbar;

  public final RecyclerView menuRecyclerview;

  private BottomSheetMenuBinding(LinearLayout rootView, BottomSheetToolbarBinding bottomSheetToolbar,
      RecyclerView menuRecyclerview) {
    this.rootView = rootView;
    this.bottomSheetToolbar = bottomSheetToolbar;
    this.menuRecyclerview = menuRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      id = R.id.bottom_sheet_toolbar;
      View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbar == null) {
        break missingId;
      }
      // The toolbar is found and bound before the menu list is looked up, so a missing toolbar is
      // reported even when the list is absent too.
      BottomSheetToolbarBinding binding_bottomSheetToolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

      id = R.id.menu_recyclerview;
      RecyclerView menuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerview == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after both children were found.
      return new BottomSheetMenuBinding((LinearLayout) rootView, binding_bottomSheetToolbar,
          menuRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
