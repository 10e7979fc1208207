/*
 * Binds the sleep timer bottom sheet: an included bottom sheet toolbar, a group view, time and
 * title texts and an on/off switch, under a ConstraintLayout root. bind casts the root first and
 * then finds the toolbar, turning it straight into a BottomSheetToolbarBinding, before looking up
 * the remaining four views in order. When all are present, it builds the wrapper. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class SleepTimerSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested toolbar binding rather than its view, giving direct access to the toolbar's
     * close button, title and other children.
     */
    @NonNull
    public final BottomSheetToolbarBinding bottomSheetToolbar;

    @NonNull
    public final View sleeptimerGroup;

    @NonNull
    public final TextView sleeptimerTime;

    @NonNull
    public final TextView sleeptimerTitle;

    @NonNull
    public final SwitchCompat switchSleeptimer;

    /**
     * The same object as rootView, exposed publicly under a second name. getRoot and sheetRoot
     * always return one and the same view.
     */
    @NonNull
    public final ConstraintLayout sheetRoot;

    private SleepTimerSheetBinding(ConstraintLayout rootView, BottomSheetToolbarBinding bottomSheetToolbar,
                                   View sleeptimerGroup, TextView sleeptimerTime, TextView sleeptimerTitle,
                                   SwitchCompat switchSleeptimer, ConstraintLayout sheetRoot) {

        this.rootView = rootView;
        this.bottomSheetToolbar = bottomSheetToolbar;
        this.sleeptimerGroup = sleeptimerGroup;
        this.sleeptimerTime = sleeptimerTime;
        this.sleeptimerTitle = sleeptimerTitle;
        this.switchSleeptimer = switchSleeptimer;
        this.sheetRoot = sheetRoot;
    }

    public static SleepTimerSheetBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Unlike the other lookups, this cast runs before any child lookup, so a root that is
            // not a ConstraintLayout throws a ClassCastException immediately.
            ConstraintLayout sheetRoot = (ConstraintLayout) rootView;
            id = R.id.bottom_sheet_toolbar;
            View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetToolbar != null) {
                // BottomSheetToolbarBinding.bind runs its own five lookups here. A child missing
                // inside the toolbar throws from that call, naming the toolbar's ID, before
                // sleeptimer_group is ever checked.
                BottomSheetToolbarBinding binding_bottomSheetToolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);
                id = R.id.sleeptimer_group;
                View sleeptimerGroup = ViewBindings.findChildViewById(rootView, id);
                if (sleeptimerGroup != null) {
                    id = R.id.sleeptimer_time;
                    TextView sleeptimerTime = ViewBindings.findChildViewById(rootView, id);
                    if (sleeptimerTime != null) {
                        id = R.id.sleeptimer_title;
                        TextView sleeptimerTitle = ViewBindings.findChildViewById(rootView, id);
                        if (sleeptimerTitle != null) {
                            id = R.id.switch_sleeptimer;
                            SwitchCompat switchSleeptimer = ViewBindings.findChildViewById(rootView, id);
                            if (switchSleeptimer != null) {
                                // rootView is cast again here, yielding the same object as
                                // sheetRoot, so both fields refer to the one root.
                                return new SleepTimerSheetBinding((ConstraintLayout) rootView, binding_bottomSheetToolbar, sleeptimerGroup, sleeptimerTime, sleeptimerTitle, switchSleeptimer, sheetRoot);
                            }
                        }
                    }
                }
            }
        }
        // Only lookups made in this method reach here. For example, a missing switch_sleeptimer
        // leaves id holding R.id.switch_sleeptimer, and the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
