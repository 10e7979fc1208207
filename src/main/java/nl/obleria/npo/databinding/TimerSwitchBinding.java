/*
 * Binds a switch and a status text to a SleepTimerViewModel and TimerListViewModel by recording
 * changes as bits in mDirtyFlags and letting executeBindings refresh only the views those bits
 * affect. Bits 0x1 and 0x2 come from the countdown and timer-entry LiveData, 0x4 and 0x8 from the
 * two setters, 0x10 from invalidateAll. The text shows the entry's formatted trigger time for an
 * alarm and the countdown string otherwise; the switch follows the entry's enabled flag, and
 * clicks on root and switch reach the view model through onViewClicked.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.timer.TimerEntry;
import nl.obleria.npo.timer.injection.TimerListViewModel;
import nl.obleria.npo.timer.ui.sleep.SleepTimerViewModel;

/**
 * Fills the swtchTimer and statusText fields and uses the mSleepTimer variables of
 * SleepTimerBinding, and serves as callback for both click listeners.
 */
public class TimerSwitchBinding extends SleepTimerBinding implements IndexedClickListener.ClickCallback {

    // Click id 2: set on the switch
    private final View.OnClickListener onClickListener;
    
    // Click id 1: set on the root layout
    private final View.OnClickListener offClickListener;

    // Property Maps
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    
    // Dirty Flags
    private long mDirtyFlags = -1L;

    public TimerSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 the root layout, 1 the status TextView and 2 the
        // switch, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TimerSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, local ids 0 and 1.
        super(bindingComponent, root, 2
            , (SwitchCompat) bindings[2], (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        swtchTimer.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        // Each listener holds this binding and an index; onViewClicked opens the timer menu for 1
        // and forwards to onSwitchChanged for 2.
        this.offClickListener = new IndexedClickListener(this, 2);
        this.onClickListener = new IndexedClickListener(this, 1);
        // Runs last so the listeners exist when the first pass, driven by bit 0x10, attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing; bit 0x10 alone lies in the 0x1f, 0x16 and 0x10 masks,
                // so the next pass refreshes both views and reattaches the listeners.
                mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setSleepTimerSettings(TimerListViewModel sleepTimerSettings) {
        this.mSleepTimerSettings = sleepTimerSettings;
        // Bit 0x8 falls only in the 0x1f mask, so new settings recompute the text but leave the
        // switch and listeners alone.
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSleepTimerState(SleepTimerViewModel sleepTimerState) {
        this.mSleepTimerState = sleepTimerState;
        // Bit 0x4 is in both the 0x1f and 0x16 masks, so a new state refreshes the text and the
        // checked state.
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountDownChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onEntryChanged((androidx.lifecycle.LiveData<TimerEntry>) object, fieldId);
        }
        return false;
    }

    private boolean onCountDownChanged(androidx.lifecycle.LiveData<String> CountDownField, int fieldId) {
        // Only fieldId 0 marks a change; bit 0x1 is in 0x1f alone, so a new countdown updates the
        // text, not the switch.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEntryChanged(androidx.lifecycle.LiveData<TimerEntry> EntryField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change arriving mid-pass sets fresh bits and
        // brings another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SleepTimerViewModel sleepTimerViewModel = mSleepTimerState;
        TimerListViewModel timeListViewModel = mSleepTimerSettings;
        LiveData timerField = null;
        LiveData countDownValue = null;
        String sleepTimerInfoValue = null;
        TimerEntry sleepTimerInfo = null;
        org.threeten.bp.ZonedDateTime formattedTime = null;
        org.threeten.bp.format.DateTimeFormatter timeFormat = null;
        String countdownCalculationText = null;
        boolean isEnabled = false;
        boolean isAlarm = false;

        // Any of bits 0x1 to 0x10 re-reads the entry and re-registers its LiveData under id 1,
        // even if only the countdown changed.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (sleepTimerViewModel != null) {
                    // read sleepTimerViewModel.timerField
                    timerField = sleepTimerViewModel.getTimerField();
                }
                updateLiveDataRegistration(1, timerField);


                if (timerField != null) {
                    // read sleepTimerViewModel.timerField.value
                    sleepTimerInfo = (TimerEntry) timerField.getValue();
                }


                // read sleepTimerViewModel.timerField.value.type == ALARM
                isAlarm = (sleepTimerInfo != null ? sleepTimerInfo.getType() : null) == TimerEntry.TimerType.ALARM;

                // 0x20 and 0x40 live only in this local copy and choose the text: an entry of type
                // ALARM sets 0x40 to format its trigger time; no entry or another type sets 0x20
                // to use the countdown.
                if ((dirtyFlags & 0x1fL) != 0) {
                    if (isAlarm) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Read when the entry, the state model or invalidateAll changed; with no entry
                // isEnabled stays false and the switch is unchecked.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (sleepTimerInfo != null) {
                            // read sleepTimerViewModel.timerField.value.isEnabled()
                            isEnabled = sleepTimerInfo.getEnabled();
                        }
                }
        }
        // Registering under id 0 makes later countdown values arrive through onCountDownChanged.
        if ((dirtyFlags & 0x20L) != 0) {

                if (sleepTimerViewModel != null) {
                    // read sleepTimerViewModel.countDownValue
                    countDownValue = sleepTimerViewModel.getCountDownValue();
                }
                updateLiveDataRegistration(0, countDownValue);


                if (countDownValue != null) {
                    // read sleepTimerViewModel.countDownValue.value
                    sleepTimerInfoValue = (String) countDownValue.getValue();
                }
        }
        // If the settings model or its format is null, the text stays null.
        if ((dirtyFlags & 0x40L) != 0) {

                if (sleepTimerInfo != null) {
                    // read sleepTimerViewModel.timerField.value.time
                    formattedTime = sleepTimerInfo.getTriggerTime();
                }


                if (timeListViewModel != null) {
                    // read timeListViewModel.timeFormat
                    timeFormat = timeListViewModel.getTimeFormat();
                }


                if (timeFormat != null) {
                    // read timeListViewModel.timeFormat.b(formattedTime)
                    countdownCalculationText = timeFormat.format(formattedTime);
                }
        }

        String statusTextText = (dirtyFlags & 0x1fL) != 0
            ? (isAlarm ? countdownCalculationText : sleepTimerInfoValue)
            : null;

        // The listeners are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            rootLayout.setOnClickListener(onClickListener);
                swtchTimer.setOnClickListener(offClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            CompoundButtonBindingAdapter.setChecked(swtchTimer, isEnabled);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(statusText, statusTextText);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // Index 1 is the root listener and 2 the switch listener; other ids do nothing, and with
        // no state model set a click is dropped.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                SleepTimerViewModel sleepTimerViewModel = mSleepTimerState;
                if (sleepTimerViewModel != null) {
                    sleepTimerViewModel.onSwitchChanged(callbackArg_0);
                }
            }
        } else {
            // localize variables for thread safety
            SleepTimerViewModel sleepTimerViewModel = mSleepTimerState;
            if (sleepTimerViewModel != null) {
                sleepTimerViewModel.showTimerMenu(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
