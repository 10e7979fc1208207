/*
 * Shows or hides the empty-state group and the progress bar of the favorites list, using a
 * FavoriteListViewModel. Setting the view model sets a bit in dirtyFlags and requests a rebind,
 * and so does a change in the view model's emptyState ObservableField (local slot 0) or its
 * loading LiveData (local slot 1). executeBindings takes and clears those bits under the lock,
 * re-registers the observables it reads, and updates both views. The group is shown when
 * emptyState is true and loading is false. The progress bar is given the loading value.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.favoritelist.FavoriteListViewModel;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class FavoritesBinding3 extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 0 to 2 (the root, the group and the progress bar) are not in this table;
        // mapBindings locates those views through their binding tags instead.
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.no_favorites_img, 4);
        sViewsWithIds.put(R.id.no_favorites_title, 5);
        sViewsWithIds.put(R.id.no_favorites_subtitle, 6);
    }

    // views
    private final ConstraintLayout rootLayout;

    public FavoritesBinding3(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, the group, the progress bar and the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FavoritesBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, which match local ids 0 and 1 used by
        // updateRegistration and updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.group.setTag(null);
        this.progressBar.setTag(null);
        // The root layout is not passed to the parent, so this class keeps it as a field and
        // clears its tag itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bits: 0x1 emptyState, 0x2 loading, 0x4 viewModel, 0x8 full rebind
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both the 0xf and 0xe masks, so a full rebind re-reads emptyState and
            // loading and updates both views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view model and marks bit 0x4; the rebind runs later, not inside this call.
     * Passing null makes both reads come back null, so emptyState and loading are treated as
     * false.
     */
    @Override
    public void setViewModel(FavoriteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls in executeBindings. Slot 0
        // holds emptyState and slot 1 holds the loading LiveData. A true result asks the base
        // class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeFavoritesData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 only for a whole-value change (fieldId 0); any other property id returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered to viewModel.getLoading(), so a change in that LiveData marks bit 0x2.
     */
    private boolean onChangeFavoritesData(androidx.lifecycle.LiveData<java.lang.Boolean> FavoritesData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and then zeroing them under the lock means changes that arrive during
        // this pass set fresh bits and start another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsFavoritesDataLiveData_java_lang_BooleanFalse = false;
        nl.obleria.npo.favoritelist.FavoriteListViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelIsFavoritesDataProtectedLiveDataValue = null;
        java.lang.Boolean viewModelIsEmptyStateGetBoolean = null;
        boolean viewModelIsFavoritesDataLiveData_java_lang_BooleanFalseViewModelIsEmptyStateGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyStateGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmptyState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFavoritesData = null;
        boolean viewModelIsFavoritesDataProtectedLiveDataValueAndroidxDatabindingViewDataBindingSafeUnbox = false;

        // 0xf covers every input bit, so emptyState is read on any change. For example, a
        // loading-only change (0x2) still re-reads it, because the group depends on both values.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.emptyState
                viewModelIsEmptyState = viewModel.getEmptyState();
            }
            // Moves the slot 0 listener onto the current emptyState field, or onto nothing if the
            // view model is null, so a replaced field is observed from now on.
            updateRegistration(0, viewModelIsEmptyState);


            if (viewModelIsEmptyState != null) {
                // read viewModel.emptyState.get()
                viewModelIsEmptyStateGetBoolean = viewModelIsEmptyState.get();
            }

            // safeUnbox turns a null Boolean into false, so a missing view model or an unset field
            // counts as not empty.
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyStateGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyStateGetBoolean);
            // Bit 0x20 records that emptyState is true, and it selects the block below that
            // computes !loading for the group.
            if ((dirtyFlags & 0xfL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyStateGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out 0x1, so a change in emptyState alone does not re-read loading here.
            // The progress bar update below uses the same mask.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelIsFavoritesData = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelIsFavoritesData);


                if (viewModelIsFavoritesData != null) {
                    // read viewModel.loading.getValue()
                    viewModelIsFavoritesDataProtectedLiveDataValue = viewModelIsFavoritesData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelIsFavoritesDataProtectedLiveDataValueAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavoritesDataProtectedLiveDataValue);
            }
        }
        // Runs whenever emptyState is true, even when only 0x1 was dirty, because the group's
        // value then needs the current loading value. It repeats the read and the registration for
        // that case.
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelIsFavoritesData = viewModel.getLoading();
            }
            updateLiveDataRegistration(1, viewModelIsFavoritesData);


            if (viewModelIsFavoritesData != null) {
                // read viewModel.loading.getValue()
                viewModelIsFavoritesDataProtectedLiveDataValue = viewModelIsFavoritesData.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            viewModelIsFavoritesDataProtectedLiveDataValueAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavoritesDataProtectedLiveDataValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            viewModelIsFavoritesDataLiveData_java_lang_BooleanFalse = !viewModelIsFavoritesDataProtectedLiveDataValueAndroidxDatabindingViewDataBindingSafeUnbox;
        }

        // Worked cases: emptyState true and loading false give true. emptyState true with loading
        // true, or emptyState false, give false.
        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel.emptyState.get() ? !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) : false
            viewModelIsFavoritesDataLiveData_java_lang_BooleanFalseViewModelIsEmptyStateGet = androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyStateGet ? viewModelIsFavoritesDataLiveData_java_lang_BooleanFalse : false;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The group receives the combined value from above on any dirty bit.
            ViewBindingAdaptersKt.updateVisibleOrGoneBinding(this.group, viewModelIsFavoritesDataLiveData_java_lang_BooleanFalseViewModelIsEmptyStateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The progress bar receives the unboxed loading value, so a null LiveData or null
            // value is passed as false.
            ViewBindingAdaptersKt.updateVisibleOrGoneBinding(this.progressBar, viewModelIsFavoritesDataProtectedLiveDataValueAndroidxDatabindingViewDataBindingSafeUnbox);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the view model can only be set through setViewModel, not by
        // variable id.
        return false;
    }
}
