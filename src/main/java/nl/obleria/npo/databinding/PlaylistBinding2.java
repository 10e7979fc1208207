/*
 * Binds a Spotify playlist list screen to a SpotifyPlaylistListViewModel in one direction only. It
 * observes three LiveData values (empty, error and loading) and turns each one into View.VISIBLE
 * or View.GONE on emptyText, titleText and progressBar. mDirtyFlags records what changed: bit 0x1
 * empty, 0x2 error, 0x4 loading, 0x8 a new view model and 0x10 a full invalidation.
 * executeBindings copies and clears these flags under the object lock, re-reads only the LiveData
 * whose mask is hit, then sets the visibilities. The toolbar and the list are only held, not
 * bound.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel;

public class PlaylistBinding2 extends PlaylistBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        // The toolbar and the list have no binding tags, so mapBindings finds them by resource id
        // and stores them at indices 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlaylistBinding2(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        // Six slots are filled: 0 to 3 from binding tags and 4 and 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaylistBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, one each for empty, error and loading.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate local dirty flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask, so the first pass reads all three LiveData values and sets
            // all three visibilities.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    /**
     * Callback when data has changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the updateLiveDataRegistration calls: 0 is empty, 1 is error
        // and 2 is loading.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeErrorData((androidx.lifecycle.LiveData<java.lang.Throwable>) object, fieldId);
            case 2 :
                return onChangeLoadingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A change in the error LiveData sets 0x2, which falls only in the 0x1a mask, so only
     * titleText is updated.
     */
    private boolean onChangeErrorData(androidx.lifecycle.LiveData<java.lang.Throwable> errorData, int fieldId) {
        switch (fieldId) {
            // 0: the whole value changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change in the empty LiveData sets 0x1, which falls only in the 0x19 mask.
     */
    private boolean onChangeEmptyData(androidx.lifecycle.LiveData<java.lang.Boolean> emptyData, int fieldId) {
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
    /**
     * A change in the loading LiveData sets 0x4, which falls only in the 0x1c mask.
     */
    private boolean onChangeLoadingData(androidx.lifecycle.LiveData<java.lang.Boolean> loadingData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable SpotifyPlaylistListViewModel ViewModel) {
        // 0x8 is in all three masks, so a new view model makes the next pass fetch and re-register
        // all three LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared while the lock is held, so a change that arrives
            // during binding sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyPlaylistListViewModel viewModel = this.mViewModel;
        int viewModelEmptyLiveDataViewVISIBLEViewGONE;
        int viewModelErrorLiveDataViewVISIBLEViewGONE;
        int viewModelLoadingLiveDataGetValueViewVISIBLEViewGONE;

        // Example: 0x19 is invalidate (0x10), view model (0x8) and empty (0x1). A change in
        // loading alone sets 0x4, which skips this first branch.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Boolean> viewModelEmptyLiveData = null;
                if (viewModel != null) {
                    // read viewModel.emptyLiveData
                    viewModelEmptyLiveData = viewModel.getEmptyLiveData();
                }
                // Registering in slot 0 ties this LiveData to case 0 of onFieldChange. With no
                // view model, null is registered and the observation is dropped.
                updateLiveDataRegistration(0, viewModelEmptyLiveData);
                // safeUnbox turns null into false, so the empty text stays gone until the value is
                // true.
                boolean viewModelEmptyLiveDataGetValue = safeUnbox(viewModelEmptyLiveData != null ? viewModelEmptyLiveData.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEmptyLiveDataGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: an empty value of true gives View.VISIBLE, while false or null gives
                // View.GONE.
                viewModelEmptyLiveDataViewVISIBLEViewGONE = ((viewModelEmptyLiveDataGetValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                // The 0 (which equals View.VISIBLE) is never applied, because the matching apply
                // step uses the same 0x19 mask.
                viewModelEmptyLiveDataViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.Throwable> viewModelErrorLiveData = null;
                if (viewModel != null) {
                    // read viewModel.errorLiveData
                    viewModelErrorLiveData = viewModel.getErrorLiveData();
                }
                updateLiveDataRegistration(1, viewModelErrorLiveData);
                // Only whether a Throwable is present counts, not its content: any non-null error
                // shows the view, and null hides it.
                boolean viewModelHasError = safeUnbox((viewModelErrorLiveData != null ? viewModelErrorLiveData.getValue() : null) != null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelHasError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                viewModelErrorLiveDataViewVISIBLEViewGONE = ((viewModelHasError) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelErrorLiveDataViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.Boolean> viewModelLoadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(2, viewModelLoadingLiveData);
                // Null loading counts as false, so the progress bar is gone unless loading is
                // true.
                boolean viewModelLoadingLiveDataGetValue = safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoadingLiveDataGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                viewModelLoadingLiveDataGetValueViewVISIBLEViewGONE = ((viewModelLoadingLiveDataGetValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelLoadingLiveDataGetValueViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelErrorLiveDataViewVISIBLEViewGONE = 0;
            viewModelEmptyLiveDataViewVISIBLEViewGONE = 0;
            viewModelLoadingLiveDataGetValueViewVISIBLEViewGONE = 0;
        }
        // Each visibility is applied only when its own mask is dirty, so a loading change touches
        // only the progress bar.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingLiveDataGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyText.setVisibility(viewModelEmptyLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // titleText's visibility follows the error LiveData.
            this.titleText.setVisibility(viewModelErrorLiveDataViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
