/*
 * Binds a header layout made of an image, a title, a separator and a description, and has no
 * variables or observed values. The constructor maps five views, hands four of them to the parent,
 * keeps the root layout, and then schedules one rebind. That rebind, and any later one, only
 * clears the dirty flag.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class ImageDescriptionBinding extends ItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 4 are listed here and slot 0 is the root layout, which is why the mapBindings
        // count is 5.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.google.firebase.R.id.title, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ImageDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The parent does not receive the root layout, so this class keeps it and clears its tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used, and invalidateAll sets it. The initial -1 counts as dirty until then.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only zeroes the flag, so hasPendingBindings then returns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
