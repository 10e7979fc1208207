/*
 * Backs the speed-selector layout, which has no variables. mapBindings gathers the
 * ConstraintLayout root and eight id-tagged views into nine slots. The private constructor casts
 * them into the parent's fields, and rebinding only sets and clears a dirty flag.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SpeedScrollerBindingImpl extends LayoutSpeedSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This id comes from com.google.firebase.R, not the app's R class. mapBindings matches
        // numeric ids, so the icon is found only while that class yields the same value for icon
        // as the layout uses.
        sViewsWithIds.put(com.google.firebase.R.id.icon, 1);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.icon_play, 2);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_text_view, 3);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.selected_value_text_view, 4);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.speed_scroller_recycler_view, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.scroller_button_recyclerview_wrapper, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.speed_scroller_buttons_recycler_view, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.close_button, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SpeedScrollerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpeedScrollerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order, not in id order. For example, the close
        // button, slot 8, comes first, then the icon from slot 1 and the play icon from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept in this class's own field rather than handed to the parent constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }
}
