/*
 * Backs a sleep-timer layout that includes item_timer twice, in slots 1 and 2 of a thirteen-slot
 * bindings array, next to ten id-tagged views. The two included bindings are attached as contained
 * bindings and treated as local fields 0 and 1. A change reported for either sets its own dirty
 * bit. Every pending check, invalidation, lifecycle owner and execution pass is forwarded to both.
 * The timer model is stored only by setTimer, and setVariable refuses every id.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SleepTimerBindingImpl extends LottieLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen is the slot count: the root at 0, the two includes at 1 and 2 under root index
        // 0, and the ids at 3 through 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            13);
        sIncludes.setIncludes(
            0, new String[] {"item_timer", "item_timer"},
            new int[] {1, 2},
            new int[] {nl.obleria.npo.luister.R.layout.item_timer, nl.obleria.npo.luister.R.layout.item_timer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_start, 3);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_end, 4);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.txt_alarm, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.divider_alarm, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.txt_timer_notice, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.txt_sleeptimer, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.divider_timer, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.stop_alarm_button, 10);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.stop_alarm_button_icon, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.stop_alarm_text, 12);
    }

    public SleepTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SleepTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding. The casts take slots out of
        // order to follow the parent's parameter order.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (SleepTimerBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (SleepTimerBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Makes the included binding route its rebind requests through this one instead of
        // scheduling its own.
        setContainedBinding(timerAlarm);
        this.rootLayout.setTag(null);
        setContainedBinding(timerSleeptimer);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeAlarmTimer(SleepTimerBinding AlarmTimer, int fieldId) {
        // A fieldId of 0 stands for a change of the whole object. Any other property id is
        // ignored, and false reports that nothing was marked.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeSleepTimer(SleepTimerBinding SleepTimer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending work in either include also counts as
        // pending here.
        if (timerAlarm.hasPendingBindings()) {
            return true;
        }
        if (timerSleeptimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                dirtyFlags = 0x8L;
        }
        timerAlarm.invalidateAll();
        timerSleeptimer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmTimer((SleepTimerBinding) object, fieldId);
            case 1 :
                return onChangeSleepTimer((SleepTimerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timerAlarm.setLifecycleOwner(lifecycleOwner);
        timerSleeptimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTimer(nl.obleria.npo.timer.injection.TimerListViewModel Timer) {
        // Stores the model without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.timer = Timer;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs each include's pending bindings inside this pass, so the children update together
        // with the parent.
        ViewDataBinding.executeBindingsOn(this.timerAlarm);
        ViewDataBinding.executeBindingsOn(this.timerSleeptimer);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
