/*
 * Binds a podcast list screen to a CategoryDetailViewModel. setItem stores the model and sets bit
 * 0x2, invalidateAll sets 0x4, and a change of the model's loading LiveData sets 0x1 through
 * onLoadingChanged. executeBindings re-registers that LiveData in observable slot 0 and shows the
 * list or the progress bar according to its current value. The constructor maps five slots, keeps
 * the root coordinator itself and invalidates, so the first pass reads all state fresh.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.category.detail.CategoryDetailViewModel;

public class PodcastSortBinding extends ProgressListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.podcast_sort, 3);
        sViewsWithIds.put(R.id.podcast_sort_icon, 4);
    }
    private final CoordinatorLayout coordinator;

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
     * fieldId 0 is the LiveData's own value change; other ids are ignored.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> loading, int fieldId) {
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
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setItem(CategoryDetailViewModel item) {
        this.item = item;
        synchronized(this) {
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
        CategoryDetailViewModel item = this.item;
        boolean itemNotLoading = false;
        boolean itemLoading;
        // Mask 0x7 spans all three bits, so a new item, a loading change or a full invalidate each
        // rerun the block.
        long dirtyFlagsOne = dirtyFlags & 0x7L;
        if (dirtyFlagsOne != 0) {
            LiveData<Boolean> itemLoadingLiveData = item != null ? item.getLoading() : null;
            // Registering on every pass moves the observer to the current item's LiveData. With a
            // null item the slot is registered to null and nothing is observed.
            updateLiveDataRegistration(0, itemLoadingLiveData);
            // A null item, a null LiveData or a null value all unbox to false, so the list is
            // shown. For example, a value of true gives itemLoading true and itemNotLoading false.
            itemLoading = ViewDataBinding.safeUnbox(itemLoadingLiveData != null ? itemLoadingLiveData.getValue() : null);
            itemNotLoading = ViewDataBinding.safeUnbox(!itemLoading);
        } else {
            itemLoading = false;
        }
        if (dirtyFlagsOne != 0) {
            // the list is shown when not loading, the progress bar while loading
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setVisibleOrGone(this.allPodcastRv, itemNotLoading);
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, itemLoading);
        }
    }

    public PodcastSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PodcastSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Slots 1 and 2 are tagged targets of expressions; slots 3 and 4 come from the id table
        // and keep their tags.
        this.allPodcastRv.setTag(null);
        this.progressBar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
