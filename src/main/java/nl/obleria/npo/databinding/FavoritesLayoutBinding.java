/*
 * Shows the favourites list, a loading bar or an empty state, driven by two Boolean LiveData
 * values from the view model. setViewModel and invalidateAll set dirty bits, and LiveData changes
 * arrive through onFieldChange and set bits of their own. executeBindings uses the bits to decide
 * which values to reread, re-registers the LiveData observers and sets visibility. Bits 0x1 and
 * 0x2 mark the two LiveData slots, 0x4 the view model and 0x8 a full invalidation. executeBindings
 * also adds 0x10 or 0x20 locally, depending on whether the slot-0 value is false or true.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.favorite.LuisterFavoriteViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class FavoritesLayoutBinding extends FavoritesBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three empty-state views without binding expressions are mapped by id, to slots 4 to
     * 6. The list, the loading bar and the group are found by their tags in slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_favorites_img, 4);
        sViewsWithIds.put(R.id.no_favorites_title, 5);
        sViewsWithIds.put(R.id.no_favorites_subtitle, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public FavoritesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FavoritesLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the number of observable slots, matching the indexes 0 and 1 passed to
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
                , (Group) bindings[3]
                , (ContentLoadingProgressBar) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.list.setTag(null);
        this.emptyGroup.setTag(null);
        this.loadingBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
        synchronized (this) {
            // 0x8 falls inside both the 0xf and the 0xe masks in executeBindings, so a full
            // invalidation recomputes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the LiveData registered first in executeBindings and slot 1 the loading
        // LiveData; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(LiveData<Boolean> EmptyData, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed; any other field id returns
            // false and changes no flag.
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingData(androidx.lifecycle.LiveData<Boolean> LoadingData, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LuisterFavoriteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model causes both LiveData values to be reread
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuisterFavoriteViewModel viewModel = mViewModel;
        // 0xf covers both LiveData bits, the view model bit and the invalidation bit; any one of
        // them forces the slot-0 value to be read.
        long allDirtyFlags = dirtyFlags & 0xfL;
        boolean showList = false;
        Boolean viewModelLoadingDataGetValue;
        boolean notLoading;
        LiveData<Boolean> viewModelLoadingData;
        boolean empty;
        boolean loading;

        if (allDirtyFlags != 0) {
            LiveData<Boolean> viewModelEmptyData;
            if (viewModel != null) {
                // read viewModel.empty
                viewModelEmptyData = viewModel.getLoading();
            } else {
                viewModelEmptyData = null;
            }
            // Registers this LiveData in slot 0, replacing any earlier one; passing null drops the
            // registration. Updates arrive only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelEmptyData);
            // read viewModel.empty.getValue()
            empty = ViewDataBinding.safeUnbox(viewModelEmptyData != null ? viewModelEmptyData.getValue() : null);
            if (allDirtyFlags != 0) {
                // The 0x20 bit, set here when the value is true, triggers the second read of the
                // loading state further down.
                if (empty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: if only the slot-0 LiveData changed, dirtyFlags is 0x1 and this test fails.
            // loading and notLoading then fall back to false, and the list and the loading bar are
            // left untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingData = viewModel.getLoadingMutable();
                } else {
                    viewModelLoadingData = null;
                }
                updateLiveDataRegistration(1, viewModelLoadingData);
                if (viewModelLoadingData != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingDataGetValue = viewModelLoadingData.getValue();
                } else {
                    viewModelLoadingDataGetValue = null;
                }
                loading = ViewDataBinding.safeUnbox(viewModelLoadingDataGetValue);
                notLoading = !loading;
                // The list is shown whenever loading is false; the slot-0 value plays no part in
                // this result.
                showList = ViewDataBinding.safeUnbox(notLoading);
            } else {
                loading = false;
                notLoading = false;
                viewModelLoadingData = null;
                viewModelLoadingDataGetValue = null;
            }
        } else {
            empty = false;
            loading = false;
            notLoading = false;
            viewModelLoadingData = null;
            viewModelLoadingDataGetValue = null;
        }
        // the loading state is only needed for the empty view when the list is empty
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoadingData = viewModel.getLoadingMutable();
            }
            // Registering the same LiveData again in slot 1 keeps the observer. If no view model
            // is set, the LiveData stays as computed above, and the value read earlier, possibly
            // null, is unboxed instead.
            updateLiveDataRegistration(1, viewModelLoadingData);
            // read viewModel.loading.getValue()
            loading = ViewDataBinding.safeUnbox(viewModelLoadingData != null ? viewModelLoadingData.getValue() : viewModelLoadingDataGetValue);
            notLoading = !loading;
        }
        long emptyGroupDirtyFlags = dirtyFlags & 0xfL;
        // The empty group shows only when empty is true and loading is false. For example, empty
        // true with loading true gives false.
        boolean showEmptyView = emptyGroupDirtyFlags != 0 ? !empty ? false : notLoading : false;
        if ((dirtyFlags & 0xeL) != 0) {
            // These two views update only when a loading, view-model or invalidation bit is set.
            ViewBindingAdaptersKt.setVisibleOrGone(this.list, showList);
            ViewBindingAdaptersKt.setVisibleOrGone(this.loadingBar, loading);
        }
        if (emptyGroupDirtyFlags != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.emptyGroup, showEmptyView);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the view model can be set only through setViewModel.
        return false;
    }
}
