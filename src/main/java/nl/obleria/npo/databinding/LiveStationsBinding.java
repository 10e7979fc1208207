/*
 * Holds the views of a live radio stations screen that has no bound variables. The constructor
 * finds five views, hands four of them to the parent binding, keeps the root coordinator layout
 * itself and schedules a first pass. Since nothing is bound, executeBindings only clears the
 * pending flag, and no field is ever observed.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class LiveStationsBinding extends MiniPlayerBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 4 of the bindings array come from these ids; slot 0, the root layout, is
        // found by its tag instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title_text_view, 2);
        viewsWithIds.put(R.id.live_radio_stations_list, 3);
        viewsWithIds.put(R.id.luister_mini_player, 4);
    }
    // pending binding flags, -1 until the first rebind has run
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    public LiveStationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up all 5 views once, with no included layouts, and the private
        // constructor then distributes the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private LiveStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (nl.obleria.npo.player.mini.LuisterMiniPlayerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tag that located the root during mapBindings is reset to null once the view is held.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks that a pass is due; executeBindings clears it, after which
                // hasPendingBindings returns false until the next invalidateAll.
                mDirtyFlags = 0b1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, because this layout binds no variables.
        return false;
    }
}
