/*
 * Binds a collapsible peek bar that rotates its button according to the base class's expanded
 * value and observes one LiveData title in local slot 0. invalidateAll sets bit 0x4, and
 * onTitleChanged ORs in 0x1 when the LiveData reports fieldId 0. executeBindings reads and clears
 * the flags under the lock before applying the rotation. The constructor reserves one observable
 * slot, maps seven views and starts with a full invalidation.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;

public class PeekBinding extends ControlBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_peek_layout, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_description, 4);
        sViewsWithIds.put(R.id.left_guideline, 5);
        sViewsWithIds.put(R.id.right_guideline, 6);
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Only fieldId 0, the LiveData's own value, marks the flag; any other field id returns false.
     */
    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding tracks; any other slot falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        // Mask 0x6 covers 0x4 from invalidateAll. The title bit 0x1 lies outside it, so a title
        // change alone leaves the rotation untouched.
        long expandedDirtyFlags = dirtyFlags & 0x6L;
        int expandedViewRotation = 0;

        if (expandedDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset expanded value counts as
            // collapsed.
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedDirtyFlags != 0) {
                if (expandedValue) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the button is turned upside down while collapsed
            if (!expandedValue) {
                // For example, expanded true keeps 0 degrees, while false or null gives 180.
                expandedViewRotation = 180;
            }
        }
        // The rotation is written only when the mask matched and the build SDK level is 11 or
        // above.
        if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.button.setRotation(expandedViewRotation);
        }
    }

    public PeekBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the single LiveData slot that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // card is the root at slot 0 and button is the tagged slot 1; the other five views come
        // from the id table.
        this.card.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
