/*
 * Binds the queue bottom sheet, which is itself the root ConstraintLayout, to four required
 * children: a delete-buttons include, a toolbar include, a player-controls include and the queue
 * RecyclerView. bind looks each one up in order and binds the three included layouts through their
 * own binding classes. It builds the instance only when every lookup succeeds, and the first
 * missing view ends the search and is named in the exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeleteButtonsBinding adapterDeleteButtons;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final BottomSheetToolbarBinding bottomSheetToolbar;

  @NonNull
  public final PlayerControlsBinding2 playerControlButtons;

  @NonNull
  public final RecyclerView queueList;

  private BottomSheetQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeleteButtonsBinding adapterDeleteButtons,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull BottomSheetToolbarBinding bottomSheetToolbar,
      @NonNull PlayerControlsBinding2 playerControlButtons,
      @NonNull RecyclerView queueList) {
    this.rootView = rootView;
    this.adapterDeleteButtons = adapterDeleteButtons;
    this.bottomSheet = bottomSheet;
    this.bottomSheetToolbar = bottomSheetToolbar;
    this.playerControlButtons = playerControlButtons;
    this.queueList = queueList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQueueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the view that was not
    // found; e.g. if queue_list is missing, the three includes have already been bound and the
    // message names queue_list.
    missingId: {
      id = R.id.adapter_delete_buttons;
      View adapterDeleteButtons = ViewBindings.findChildViewById(rootView, id);
      if (adapterDeleteButtons == null) {
        break missingId;
      }
      // Binding the include here can itself throw if one of the delete buttons inside it is
      // missing, before the remaining lookups run.
      DeleteButtonsBinding binding_adapterDeleteButtons = DeleteButtonsBinding.bind(adapterDeleteButtons);

      // The sheet is the root itself, cast rather than looked up, so bottomSheet and getRoot()
      // return the same view.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_toolbar;
      View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbar == null) {
        break missingId;
      }
      BottomSheetToolbarBinding binding_bottomSheetToolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

      id = R.id.player_control_buttons;
      View playerControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerControlButtons == null) {
        break missingId;
      }
      PlayerControlsBinding2 binding_playerControlButtons = PlayerControlsBinding2.bind(playerControlButtons);

      id = R.id.queue_list;
      RecyclerView queueList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      return new BottomSheetQueueBinding((ConstraintLayout) rootView, binding_adapterDeleteButtons,
          bottomSheet, binding_bottomSheetToolbar, binding_playerControlButtons, queueList);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
