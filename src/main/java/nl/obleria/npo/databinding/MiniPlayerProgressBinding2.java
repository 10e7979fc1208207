/*
 * Binds a mini player's progress bar to two LiveData values from a view model: the download
 * progress and whether a download session is active. onFieldChange, setViewModel and invalidateAll
 * each set bits in mDirtyFlags. requestRebind then leads to executeBindings, which re-reads only
 * the LiveData whose bits are set, re-registers observers on them and pushes the values into the
 * progress bar.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;

public class MiniPlayerProgressBinding2 extends MiniPlayerProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no expressions take slots 2 to 4. Slot 0 (the root) and slot 1
        // (the progress bar) make up the rest of the five slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_background, 2);
        sViewsWithIds.put(com.google.firebase.R.id.icon, 3);
        sViewsWithIds.put(R.id.label, 4);
    }

    private long mDirtyFlags = -1;

    public MiniPlayerProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MiniPlayerProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots used in
        // executeBindings: 0 for progress and 1 for session active.
        super(bindingComponent, root, 2, (android.widget.ProgressBar) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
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
            // Bit 0x8 is the invalidate-all bit. Both update masks, 0xd and 0xe, contain it, so a
            // full rebind refreshes both the progress and the visibility.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // progress LiveData and 1 is the session-active LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeProgressData((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeSessionActiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressData(LiveData<Integer> ProgressData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSessionActiveData(LiveData<Boolean> sessionActiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model makes executeBindings fetch both
            // LiveData objects again and move the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Integer> progressData = null;
        java.lang.Integer viewModelProgressLiveDataValue = null;
        androidx.lifecycle.LiveData<Boolean> sessionActiveData = null;
        nl.obleria.npo.base.DownloadActionsBase viewModel = this.mViewModel;
        java.lang.Boolean viewModelSessionActiveValue = false;

        // Worked case: a progress change sets only 0x1. Since 0x1 & 0xd is non-zero but 0x1 & 0xe
        // is zero, only the progress branch runs and visibility is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadProgress2
                    progressData = viewModel.getDownloadProgress();
                }
                // Registering a null LiveData drops the observer on any previous one, so an old
                // view model's progress no longer marks this binding dirty.
                updateLiveDataRegistration(0, progressData);


                if (progressData != null) {
                    // read viewModel.downloadProgress2.getValue()
                    viewModelProgressLiveDataValue = progressData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadSessionActive2
                    sessionActiveData = viewModel.getDownloadSessionActive();
                }
                updateLiveDataRegistration(1, sessionActiveData);


                if (sessionActiveData != null) {
                    // read viewModel.downloadSessionActive2.getValue()
                    viewModelSessionActiveValue = sessionActiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setProgress(androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressLiveDataValue));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The session flag defaults to false, and safeUnbox maps a null value to false (and a
            // null progress to 0), so a missing view model or value passes false here.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSessionActiveValue));
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.downloadProgress2
        flag 1 (0x2L): viewModel.downloadSessionActive2
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model can only be set through
        // setViewModel.
        return false;
    }
}
