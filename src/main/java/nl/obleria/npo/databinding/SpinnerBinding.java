/*
 * Binds a date spinner to a DateNavigator. Setting the filter marks the binding dirty and
 * schedules a rebind, and executeBindings then pushes the navigator's dates and selected date into
 * the spinner. User selections flow back through an IndexedBindingListener that calls
 * onValueBound, which forwards the chosen position to the navigator. Two dirty bits are kept under
 * a lock on this object: bit 1 for a new filter and bit 2 for a full rebind.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import org.threeten.bp.LocalDate;
import nl.obleria.npo.binding2.IndexedBindingListener;
import nl.obleria.npo.station2.DateNavigator;
import nl.obleria.npo.util.binding.SpinnerSelectionCallback;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class SpinnerBinding extends EpgDateFilterBinding implements IndexedBindingListener.ValueBindingCallback  {

    private static final ViewDataBinding.IncludedLayouts spinnerIncludes = null;
    private static final SparseIntArray spinnerViewsWithIds = null;
    /**
     * Created once in the constructor with listener id 1, and attached to the spinner only during
     * a full rebind.
     */
    private final SpinnerSelectionCallback spinnerCallback;

    // action listener
    @Override
    public final void onValueBound(int sourceId, int position, Object value) {
        // Selections that arrive before a filter is set are dropped; position goes to selectDate
        // unchanged.
        DateNavigator state = filter;
        boolean navigatorNotNull = state != null;
        if (navigatorNotNull) {
            state.selectDate(position);
        }
    }

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings is true until the first
     * executeBindings clears it.
     */
    private long spinnerDirtyFlags = -1L;

    public SpinnerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps a single view slot with no includes or id table, so slot 0 is the spinner root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, spinnerIncludes, spinnerViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return spinnerDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending filter bit is replaced; the mask 3 in
            // executeBindings still covers the entries update.
            spinnerDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setFilter(DateNavigator filter) {
        this.filter = filter;
        synchronized(this) {
            this.spinnerDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        LocalDate selectedDate = null;
        long dirtyFlags;
        List<LocalDate> dates = null;
        DateNavigator state;
        synchronized(this) {
            dirtyFlags = this.spinnerDirtyFlags;
            // Snapshot and clear under the lock, so a setFilter that races with this pass is kept
            // for the next pass instead of lost.
            this.spinnerDirtyFlags = 0L;
        }
        state = filter;
        // With a null filter, dates and selectedDate stay null and setDateEntries still runs with
        // them.
        boolean navigatorNotNull = (dirtyFlags & 3L) != 0L && state != null;
        if (navigatorNotNull) {
            selectedDate = state.getSelectedDate();
            dates = state.getDates();
        }

        // flag 2 is only set by invalidateAll, so the listener is attached on a full rebind
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindingAdaptersKt.setItemSelectedListener(this.dateSpinner, spinnerCallback);
        }
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdaptersKt.setDateEntries(this.dateSpinner, dates, selectedDate, null);
        }
    }

    private SpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Spinner) bindings[0]
        );
        this.dateSpinner.setTag(null);
        setRootTag(root);
        this.spinnerCallback = new IndexedBindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
