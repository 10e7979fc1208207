/*
 * Binds a played-tracks screen to a PlayedTracksViewModel, showing the string LiveData from its
 * getEpochAsDateString in the title view. setViewModel and updates of that LiveData only set dirty
 * bits and schedule a rebind. executeBindings then reads the LiveData, keeps it observed in slot 0
 * and writes its value to title.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel;

public class PlayedTracksBinding4 extends PlayedTracksBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives fixed positions 2 to 12 of the 13-entry bindings array to views found by id; positions
     * 0 and 1 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_views, 2);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 3);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.luister_toolbar_title, 4);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_icon, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_touch_area, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.played_tracks_list, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.central_loading_spinner, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_spinner, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.bottom_loading_spinner, 10);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.no_items_found_text, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.loading_error_text, 12);
    }
    // Dirty bits: 0x1 date label, 0x2 view model, 0x4 full rebind.
    private long mDirtyFlags;

    public PlayedTracksBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayedTracksBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observer slots; only slot 0 is used.
        super(bindingComponent, root, 1
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mDirtyFlags = -1;
        this.title.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x4; executeBindings treats all three bits alike, so this
     * refreshes the title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Slot 0 is the only slot. A whole-object change (fieldId 0) sets 0x1 and returns true so a
     * rebind follows; any other slot or field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, notifies property id 41 and schedules a pass that reads the new model's date
     * LiveData.
     */
    @Override
    public void setViewModel(PlayedTracksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Any dirty bit in 0x7 leads to the same work: fetch the LiveData, move slot 0's observer onto
     * it and copy its value to title.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> viewModelTitle = null;
        java.lang.String viewModelTitle2 = null;
        nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model the LiveData stays null, so the registration call below
                // leaves slot 0 unobserved and the title is set to null.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getEpochAsDateString();
                }
            updateLiveDataRegistration(0, viewModelTitle);


                // A LiveData holding no value also yields null text.
                if (viewModelTitle != null) {
                    viewModelTitle2 = viewModelTitle.getValue();
                }
        }
        // Same mask as above, so the text is written on every pass that had any bit set.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle2);
        }
    }

    /**
     * No variable ids are handled; the model arrives through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
