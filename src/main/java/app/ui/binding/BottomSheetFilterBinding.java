/*
 * Wraps an inflated bottom-sheet filter layout whose root is itself the bottom sheet, and exposes
 * its toolbar sub-binding and filter list as final fields. The private constructor is called only
 * from the static bind method. bind checks the required children in a fixed order and throws on
 * the first one that is absent, so a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class BottomSheetFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once for both fields.
   */
  public final ConstraintLayout bottomSheet;

  public final BottomSheetToolbarBinding bottomSheetToolbar;

  public final RecyclerView concertFilterList;

  private BottomSheetFilterBinding(ConstraintLayout rootView, ConstraintLayout bottomSheet,
      BottomSheetToolbarBinding bottomSheetToolbar, RecyclerView concertFilterList) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetToolbar = bottomSheetToolbar;
    this.concertFilterList = concertFilterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_toolbar;
      View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbar == null) {
        break missingId;
      }
      // The nested bind can throw for its own missing children before this layout's filter list is
      // checked.
      BottomSheetToolbarBinding binding_bottomSheetToolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

      id = R.id.concert_filter_list;
      RecyclerView concertFilterList = ViewBindings.findChildViewById(rootView, id);
      if (concertFilterList == null) {
        break missingId;
      }

      return new BottomSheetFilterBinding((ConstraintLayout) rootView, bottomSheet,
          binding_bottomSheetToolbar, concertFilterList);
    }
    // E.g. if only the filter list is missing, id still holds R.id.concert_filter_list here, and
    // getResourceName yields the package:id/concert_filter_list form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
