/*
 * Shows or hides a list screen's progress bar according to a PlaylistViewModel's loadingState
 * LiveData: true shows it, anything else hides it. The list and progress bar are passed to
 * RecyclerProgressBinding, and the root CoordinatorLayout is kept here. setAdapter and LiveData
 * changes set dirty bits, and executeBindings reads and clears them under the lock before touching
 * the view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.playlist.PlaylistViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ProgressListBinding extends RecyclerProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id entry; the progress bar in slot 1 and the root in slot 0 are
        // found through their binding tags, giving 3 slots.
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.list, 2);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    public ProgressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the loadingState LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            );
        // progressBar is the field the superclass constructor has just assigned, so this line has
        // to follow the super call.
        this.progressBar.setTag(null);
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
        // Flag 0x4 alone passes the 0x7 mask, so a full invalidate rereads loadingState even
        // before setAdapter is called; adapter is then null and the bar is hidden.
        mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the loadingState LiveData registered in executeBindings,
                // so the cast matches what was registered.
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData<Boolean> liveDatLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable PlaylistViewModel adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // 0x2 is inside 0x7, so swapping adapters rereads loadingState and moves the LiveData
            // registration to the new adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loadingStateValue = null;
        boolean visible = false;
        PlaylistViewModel adapter = this.adapter;
        LiveData<Boolean> liveDatLoadingState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (adapter != null) {
                    // read adapter.loadingState
                    liveDatLoadingState = adapter.getLoadingState();
                }
                // Registering null when the adapter or its loadingState is null drops the previous
                // observation, so an old adapter no longer triggers rebinds.
                updateLiveDataRegistration(0, liveDatLoadingState);


                if (liveDatLoadingState != null) {
                    // read adapter.loadingState.getValue()
                    loadingStateValue = liveDatLoadingState.getValue();
                }


                // read ViewDataBinding.safeUnbox(adapter.loadingState.getValue())
                visible = ViewDataBinding.safeUnbox(loadingStateValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.loadingState
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
