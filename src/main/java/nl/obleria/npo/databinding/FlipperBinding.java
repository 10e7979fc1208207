/*
 * Binds a layout made of a root ConstraintLayout and an AdapterViewFlipper, and gives the flipper
 * the inherited mViewModel as its adapter. It observes no LiveData, so nothing here marks it dirty
 * on a data change. executeBindings takes and clears the dirty flags under the object lock, then
 * calls setAdapter when bit 0x1 or 0x2 is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import nl.obleria.npo.player.adapter.EmptyCoverInfoAdapter;

public class FlipperBinding extends PlayerBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = null;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.AdapterViewFlipper flipper;

    public FlipperBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        // mapBindings fills a two-slot array from the layout's binding tags, with index 0 the root
        // and index 1 the flipper; no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlipperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.flipper = (android.widget.AdapterViewFlipper) bindings[1];
        this.flipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate local dirty flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 is enough for the first pass, because the 0x3 mask in
            // executeBindings includes it, so the adapter is set even when it is still null.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback when data has changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyCoverInfoAdapter viewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            this.flipper.setAdapter(viewModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
