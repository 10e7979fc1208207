/*
 * Connects a tile layout's icon, icon background, label and root container to ItemCardBinding
 * without binding any data. It has no variables and no observed fields, so executeBindings only
 * clears the dirty mask.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class TileIconBinding extends ItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id. The root at slot 0 is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_background, 1);
        sViewsWithIds.put(com.google.firebase.R.id.icon, 2);
        sViewsWithIds.put(R.id.label, 3);
    }

    /**
     * Only bit 1, set by invalidateAll, is ever used.
     */
    private long dirtyFlags = -1L;

    public TileIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * There are no values to write. Clearing the mask is enough to make hasPendingBindings return
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Slot 0 becomes the container and its tag is cleared. The icon arrives as the ImageView at
     * slot 2, ahead of the background at slot 1.
     */
    private TileIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[3], (ConstraintLayout)bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
