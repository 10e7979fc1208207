/*
 * Binds a CoordinatorLayout root that holds a toolbar, a settings holder, a bottom layout holder
 * and a mini player, with no variables or observed values. mapBindings fills a five-slot array
 * from the id table. The four id-located views go to the superclass fields, and the root is kept
 * privately as coordinator. Binding only tracks dirtiness: invalidateAll sets bit 2, and
 * executeBindings clears it without writing to any view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class MainActivityBindingImpl extends MiniPlayerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.settings_holder, 2);
        sViewsWithIds.put(R.id.bottom_layout_holder, 3);
        sViewsWithIds.put(R.id.miniplayer, 4);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at index 0 plus the four ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3], (nl.obleria.npo.player.mini.MiniPlayerView) bindings[4], (android.widget.FrameLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        // listeners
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
            // Any nonzero value makes hasPendingBindings report true; 2 is the only bit this class
            // ever sets.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so false tells the caller nothing was set.
        return false;
    }
}
