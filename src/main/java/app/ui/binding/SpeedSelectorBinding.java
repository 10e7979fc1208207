/*
 * Binds a speed selector view rooted in a ConstraintLayout. bind casts the root, then resolves
 * eight required children by id in a fixed order. Two of them, the bottom sheet toolbar and the
 * player control buttons, are found as plain views and passed straight to their own binding
 * classes, whose objects are stored instead of the views. A missing child throws a
 * NullPointerException naming its resource. No inflate method is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeedSelectorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout root;

    public final BottomSheetToolbarBinding bottomSheetToolbar;

    public final TextView description;

    /**
     * Binding built from the player_control_buttons view by PlayerControlsBinding2, not the view
     * itself.
     */
    public final PlayerControlsBinding2 controlButtons;

    /**
     * Field names shorten their ids: scrollerWrapper, selectedValueText, speedButtonsRecycler and
     * speedRecycler come from scroller_button_recyclerview_wrapper, selected_value_text_view,
     * speed_scroller_buttons_recycler_view and speed_scroller_recycler_view.
     */
    public final LinearLayout scrollerWrapper;

    public final TextView selectedValueText;

    public final RecyclerView speedButtonsRecycler;

    public final RecyclerView speedRecycler;

    public final TextView title;

    private SpeedSelectorBinding(final ConstraintLayout rootView, final ConstraintLayout root, final BottomSheetToolbarBinding bottomSheetToolbar, final TextView description, final PlayerControlsBinding2 controlButtons, final LinearLayout scrollerWrapper, final TextView selectedValueText, final RecyclerView speedButtonsRecycler, final RecyclerView speedRecycler, final TextView title) {
        this.rootView = rootView;
        this.root = root;
        this.bottomSheetToolbar = bottomSheetToolbar;
        this.description = description;
        this.controlButtons = controlButtons;
        this.scrollerWrapper = scrollerWrapper;
        this.selectedValueText = selectedValueText;
        this.speedButtonsRecycler = speedButtonsRecycler;
        this.speedRecycler = speedRecycler;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The cast runs before any lookup. A root of another type fails with ClassCastException, and
     * no id is reported.
     */
    public static SpeedSelectorBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        // Holds the id tried last. For example, a missing description leaves R.id.description, and
        // the message names that resource.
        int id;
        missingId: {
            id = R.id.bottom_sheet_toolbar; {
                final View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
                if (bottomSheetToolbar != null) {
                    // The toolbar's own bind runs before description is checked. An exception from
                    // it propagates out of this method with the toolbar's missing child in its
                    // message.
                    final BottomSheetToolbarBinding bottomSheetToolbarBinding = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

                    id = R.id.description;
                    final TextView description = ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        // The brace after this assignment, and the ones at the two recycler ids,
                        // only open scopes; control flow is the same without them.
                        id = R.id.player_control_buttons; {
                            final View playerControlButtons = ViewBindings.findChildViewById(rootView, id);
                            if (playerControlButtons != null) {
                                // Bound at once, like the toolbar, so a missing view inside the
                                // control buttons is reported before the remaining views here are
                                // checked.
                                final PlayerControlsBinding2 playerControlsBinding = PlayerControlsBinding2.bind(playerControlButtons);

                                id = R.id.scroller_button_recyclerview_wrapper;
                                final LinearLayout scrollerButtonRecyclerviewWrapper = ViewBindings.findChildViewById(rootView, id);
                                if (scrollerButtonRecyclerviewWrapper != null) {
                                    id = R.id.selected_value_text_view;
                                    final TextView selectedValueTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (selectedValueTextView != null) {
                                        id = R.id.speed_scroller_buttons_recycler_view; {
                                            final RecyclerView speedScrollerButtonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                            if (speedScrollerButtonsRecyclerView != null) {
                                                id = R.id.speed_scroller_recycler_view; {
                                                    final RecyclerView speedScrollerRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (speedScrollerRecyclerView != null) {
                                                        // Taken from a different R class than the other ids.
                                                        // The value must match the layout's title id.
                                                        id = com.bitmovin.player.R.id.title;
                                                        final TextView title = ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            // root and the re-cast rootView are the same object,
                                                            // so both root fields point at one view.
                                                            return new SpeedSelectorBinding((ConstraintLayout) rootView, root, bottomSheetToolbarBinding, description, playerControlsBinding, scrollerButtonRecyclerviewWrapper, selectedValueTextView, speedScrollerButtonsRecyclerView, speedScrollerRecyclerView, title);
                                                        }
                                                        // Each break leaves the labeled block with id
                                                        // unchanged and lands on the throw below.
                                                        break missingId;
                                                    }
                                                }
                                                break missingId;
                                            }
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            // Reached when player_control_buttons is absent, and the toolbar
                            // binding built earlier is discarded.
                            break missingId;
                        }
                    }
                    break missingId;
                }
            }
        }
        // Builds the full resource name for the message. An id unknown to these resources would
        // make getResourceName throw Resources.NotFoundException.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
