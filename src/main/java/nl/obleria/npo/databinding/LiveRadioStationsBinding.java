/*
 * Binds the live radio stations screen. mapBindings finds the toolbar, station list and mini
 * player in the inflated tree and passes them to PlayerListBinding, and the root CoordinatorLayout
 * is kept here. No variable or LiveData is observed, so a rebind only clears the dirty bit that
 * invalidateAll sets.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveRadioStationsBinding extends PlayerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so 4
        // slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 1);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.live_radio_stations_list, 2);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.mini_player, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    public LiveRadioStationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveRadioStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change tracking, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (nl.obleria.npo.player.mini.MiniPlayerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping, before setRootTag tags the
        // root with this binding.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts as all ones and invalidateAll sets 0x1, so this stays true from
            // construction until executeBindings writes 0.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
