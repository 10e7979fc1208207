/*
 * Binds a ConstraintLayout holding two MaterialButtons, one for deleting all and one for deleting
 * items; it has only bind, so its view is created elsewhere, such as the include that
 * BottomSheetQueueBinding passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteAll;

  @NonNull
  public final MaterialButton deleteItems;

  @NonNull
  public final ConstraintLayout root;

  private DeleteButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteAll, @NonNull MaterialButton deleteItems,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteItems = deleteItems;
    this.root = root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteButtonsBinding bind(@NonNull View rootView) {
    int id;
    // delete_all is checked before delete_items, so when both are missing only delete_all is
    // reported.
    missingId: {
      id = R.id.delete_all;
      MaterialButton deleteAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_items;
      MaterialButton deleteItems = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteItems == null) {
        break missingId;
      }

      // root is the same object as rootView, exposed publicly while rootView stays private behind
      // getRoot().
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DeleteButtonsBinding((ConstraintLayout) rootView, deleteAll, deleteItems, root);
    }
    // Reached only by a break; id is the last id assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
