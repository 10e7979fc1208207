/*
 * Controls the home screen's loading and content states from a LuisterHomeViewModel: the scroll
 * view's alpha, the loading progress bar and the content group. It observes two LiveData values:
 * hasRecommendations on slot 0 and isLoading on slot 1. Setting the view model, or a change in
 * either value, sets a bit in dirtyFlags and schedules a rebind. executeBindings takes and clears
 * the bits under the lock, re-registers both LiveData objects, unboxes their values with null
 * treated as false, and passes the results to the three views through the shared binding adapters.
 * The other mapped views are only handed to the parent class.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.home.LuisterHomeViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class HomeBinding2 extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 27 come from this table. Slots 0 to 3 (the root, the progress bar, the scroll
        // view and the content group) are located through their binding tags.
        sViewsWithIds.put(R.id.guideline_spinner, 4);
        sViewsWithIds.put(R.id.align_start, 5);
        sViewsWithIds.put(R.id.align_end, 6);
        sViewsWithIds.put(R.id.highlight_items_title, 7);
        sViewsWithIds.put(R.id.viewpager_highlight_items, 8);
        sViewsWithIds.put(R.id.your_episodes_title, 9);
        sViewsWithIds.put(R.id.rv_your_episodes, 10);
        sViewsWithIds.put(R.id.suggested_series_title, 11);
        sViewsWithIds.put(R.id.rv_recommended_podcasts, 12);
        sViewsWithIds.put(R.id.popular_podcasts_title, 13);
        sViewsWithIds.put(R.id.popular_podcasts_title_chevron, 14);
        sViewsWithIds.put(R.id.top50_list_background_image, 15);
        sViewsWithIds.put(R.id.top50_headphone_image, 16);
        sViewsWithIds.put(R.id.top50_title, 17);
        sViewsWithIds.put(R.id.top50_button, 18);
        sViewsWithIds.put(R.id.top50_button_text, 19);
        sViewsWithIds.put(R.id.live_radio_title, 20);
        sViewsWithIds.put(R.id.live_radio_title_chevron, 21);
        sViewsWithIds.put(R.id.rv_live_radio, 22);
        sViewsWithIds.put(R.id.lastest_nos_journal_title, 23);
        sViewsWithIds.put(R.id.latest_nos_journal_list_image, 24);
        sViewsWithIds.put(R.id.latest_nos_journal_list_text, 25);
        sViewsWithIds.put(R.id.latest_nos_journal_button, 26);
        sViewsWithIds.put(R.id.latest_nos_journal_list_subtext, 27);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final Group contentGroup;
    private final ContentLoadingProgressBar loadingProgress;

    public HomeBinding2(DataBindingComponent bindingComponent, View root) {
        // 28 is the array size: the highest slot index used is 27, and there is one extra slot for
        // index 0, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots for the two LiveData values. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ScrollView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the tag that mapBindings used to find the scroll view. The views kept by this
        // class below get the same treatment.
        this.scrollView.setTag(null);
        // rootLayout, loadingProgress and contentGroup are not passed to the parent, so this class
        // keeps them as its own fields.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (androidx.core.widget.ContentLoadingProgressBar) bindings[1];
        this.loadingProgress.setTag(null);
        this.contentGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.contentGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bits: 0x1 hasRecommendations, 0x2 isLoading, 0x4 homeViewModel, 0x8 full rebind
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0xf and 0xe masks, so a full rebind updates every bound
            // view.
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
     * Sets bit 0x4, which is also in both masks. With a null view model both LiveData reads return
     * null and unbox to false.
     */
    @Override
    public void setHomeViewModel(LuisterHomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered to hasRecommendations and slot 1 to isLoading in executeBindings;
        // any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeStatusData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeTrackData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-value change (fieldId 0) of hasRecommendations marks bit 0x1 and returns true so
     * that a rebind follows. Other field ids are ignored.
     */
    private boolean onChangeStatusData(androidx.lifecycle.LiveData<java.lang.Boolean> StatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-value change of isLoading marks bit 0x2 in the same way.
     */
    private boolean onChangeTrackData(androidx.lifecycle.LiveData<java.lang.Boolean> TrackData, int fieldId) {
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
        // Taking a snapshot of the flags and zeroing them under the lock lets updates that arrive
        // mid-pass schedule a new pass with their own bits.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nl.obleria.npo.luister.home.LuisterHomeViewModel viewModel = this.homeViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasRecommendations = null;
        java.lang.Boolean viewModelHasRecommendationsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasRecommendationsGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        float viewModelIsLoadingAlpha = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValueNot = false;
        boolean viewModelHasRecommendationsViewModelIsLoadingFalse = false;

        // Every input bit is in 0xf, so hasRecommendations is read on any change, because the
        // content group depends on it.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.hasRecommendations
                viewModelHasRecommendations = viewModel.getHasRecommendations();
            }
            // Keeps slot 0 observing the current LiveData, or nothing if the view model is null.
            updateLiveDataRegistration(0, viewModelHasRecommendations);


            if (viewModelHasRecommendations != null) {
                // read viewModel.hasRecommendations.getValue()
                viewModelHasRecommendationsGetValue = viewModelHasRecommendations.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasRecommendations.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelHasRecommendationsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasRecommendationsGetValue);
            // Bit 0x20 records that hasRecommendations is true. In that case the block further
            // down makes sure isLoading is read for the content group's value.
            if ((dirtyFlags & 0xfL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasRecommendationsGetValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out 0x1, so a change in hasRecommendations alone does not recompute the
            // scroll view alpha or the progress bar input.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                // Bits 0x80 and 0x40 record whether isLoading unboxed to true or to false. The
                // alpha and the negated value are then derived from the same boolean.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? 1.0f : 0.0f
                viewModelIsLoadingAlpha = androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue ? 1.0f : 0.0f;
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
            }
        }
        // When hasRecommendations is true but only 0x1 was dirty, the 0xe block above was skipped.
        // This block reads isLoading again so the content group gets a current value and slot 1
        // stays registered.
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            updateLiveDataRegistration(1, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            if ((dirtyFlags & 0xeL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // Content group value is hasRecommendations ? isLoading : false. Both true gives true;
        // either one false or null gives false.
        if ((dirtyFlags & 0xfL) != 0) {

            // read viewModel.hasRecommendations.getValue() ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) : false
            viewModelHasRecommendationsViewModelIsLoadingFalse = androidxDatabindingViewDataBindingSafeUnboxViewModelHasRecommendationsGetValue ? androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue : false;
        }
        // isLoading true gives the scroll view an alpha of 1.0f and passes false to the progress
        // binding. isLoading false or null gives 0.0f and passes true. These two views are updated
        // only for bits in 0xe.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdaptersKt.updateAlphaAnimatedBinding(this.scrollView, viewModelIsLoadingAlpha);
            ViewBindingAdaptersKt.updateProgressVisibleBinding(this.loadingProgress, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValueNot);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Uses the combined value computed above. It runs for any dirty bit, because both
            // inputs can affect it.
            ViewBindingAdaptersKt.updateVisibleOrGoneBinding(this.contentGroup, viewModelHasRecommendationsViewModelIsLoadingFalse);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model is set only through setHomeViewModel.
        return false;
    }
}
