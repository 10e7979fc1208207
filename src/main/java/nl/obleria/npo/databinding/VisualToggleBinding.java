/*
 * Binds a broadcast view model to a toggle: a label shows the title, and a background view's
 * visibility follows the view model's full-screen LiveData. Bit 0x1 marks a LiveData change, 0x2 a
 * new view model and 0x4 a full invalidation. executeBindings snapshots and clears these bits
 * under the lock, re-registers on the current LiveData, and updates only the views whose bits are
 * set.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.player.visual.BroadcastViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class VisualToggleBinding extends VisualBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private final TextView labelText;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // With no id map, all three views (root, background and label) come from mapBindings'
        // slots 0 to 2.
        sViewsWithIds = null;
    }

    public VisualToggleBinding(final DataBindingComponent bindingComponent,
                               final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VisualToggleBinding(final DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the full-screen LiveData; slot 1 becomes
        // the superclass's backgroundView.
        super(bindingComponent, root, 1, (View) bindings[1]);
        dirtyFlags = -1;
        this.backgroundView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, so a full invalidation refreshes the background and the
            // label.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(final LiveData<Boolean> enabled, final int fieldId) {
        // Only field id 0 sets 0x1. Because 0x1 is outside the 0x6 title mask, a LiveData change
        // refreshes the background but not the label.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(BroadcastViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        boolean enabled = false;
        BroadcastViewModel viewModel = mViewModel;
        Boolean enabledBoolean1 = null;
        LiveData<Boolean> enabledBoolean = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: flags 0x1 pass the 0x7 test but fail this one (0x1 & 0x6 = 0), so the title
            // is not read; flags 0x2 or 0x4 pass both tests.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (viewModel != null) {
                enabledBoolean = viewModel.isFullScreen();
            }
            // This runs with a null LiveData too, which releases the observer held for a previous
            // view model.
            updateLiveDataRegistration(0, enabledBoolean);
            if (enabledBoolean != null) {
                enabledBoolean1 = enabledBoolean.getValue();
            }

            // safeUnbox turns a null value into false, so with no view model or no value yet,
            // false goes to setVisibleOrGone.
            enabled = ViewDataBinding.safeUnbox(enabledBoolean1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.backgroundView, enabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
