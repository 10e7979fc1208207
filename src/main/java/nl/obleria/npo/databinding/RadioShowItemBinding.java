/*
 * Concrete binding for a radio show item layout with no bound variables. Four views are found by
 * id and handed, with the root container, to the parent. The dirty-flag methods only track that a
 * bind is pending, and executeBindings writes nothing to the views.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class RadioShowItemBinding extends LiveRadioHomeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 4 of the 5 requested by mapBindings, and slot 0 is the root
        // container.
        sViewsWithIds.put(R.id.image_holder, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.radio_channel, 3);
        sViewsWithIds.put(R.id.radio_show, 4);
    }

    private long mDirtyFlags = -1L;

    public RadioShowItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending bind, and no code examines the bit.
            mDirtyFlags = 0x1L;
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

    private RadioShowItemBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots 2 and 1 are passed image first, so the parent's argument order differs from slot
        // order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
