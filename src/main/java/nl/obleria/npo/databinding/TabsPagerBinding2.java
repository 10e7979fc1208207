/*
 * Binds a tabbed screen. mapBindings finds the TabLayout and ViewPager2 by id and passes them to
 * TabsBinding2, and the root CoordinatorLayout is kept here. No variables or LiveData are
 * observed, so the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabsPagerBinding2 extends TabsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2, and slot 0 is the root, so three slots are requested below.
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.tabs, 1);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.pager, 2);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    public TabsPagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabsPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the pager first and then the tabs, which matches slots 2 and 1.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
        // 0x2 is the only flag; hasPendingBindings stays true until executeBindings resets the
        // field to 0.
        mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
