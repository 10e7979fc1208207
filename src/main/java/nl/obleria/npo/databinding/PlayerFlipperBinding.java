/*
 * Binds a layout whose AdapterViewFlipper shows a CoverInfoAdapter supplied through setItem.
 * setItem stores the adapter in the inherited viewModel field and sets bit 0x1, and invalidateAll
 * sets bit 0x2. Either bit makes executeBindings install the stored adapter on the flipper. Both
 * views are found through binding tags because there is no id table.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.adapter.CoverInfoAdapter;

public class PlayerFlipperBinding extends ItemGeniusImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRootLayout;
    private final AdapterViewFlipper mFlipper;

    public PlayerFlipperBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the flipper.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlayerFlipperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFlipper = (AdapterViewFlipper) bindings[1];
        this.mFlipper.setTag(null);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(CoverInfoAdapter Item) {
        // A null item is accepted and later set on the flipper as a null adapter.
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoverInfoAdapter item = this.viewModel;
                // This also runs on a full refresh, so the first pass sets the adapter even if
                // setItem was never called, in which case the adapter is null.
                if ((dirtyFlags & 0x3L) != 0) {
                    this.mFlipper.setAdapter(item);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the adapter reaches this binding through setItem.
        return false;
    }
}
