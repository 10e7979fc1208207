/*
 * Binds a podcast list screen, which has a search box and a sort spinner, to a podcast list view
 * model. Three LiveData values (loading, search text and no results) and an included empty-state
 * layout are observed. Their callbacks set bits in dirtyFlags, and executeBindings turns those
 * bits into the visibility of the progress bar, the empty state and the clear icon, plus the text
 * in the box. Input flows back the other way: typing passes through searchTextWatcher into the
 * model's search text, the two clicks call resetSearch or showSearch, and a sort choice reaches
 * onOptionSelected.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedBindingListener;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastSearchBinding extends ContentListBinding implements IndexedClickListener.ClickCallback, IndexedBindingListener.ValueBindingCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are 17 views in all; the empty-state layout is included in the root and its
        // binding gets slot 6.
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, new String[] {"empty_podcast_search"}, new int[] {6}, new int[] {nl.obleria.npo.luister.R.layout.empty_podcast_search});
        // These ids fill slots 7 to 16. Slots 0 to 5 are tagged views, which the constructor reads
        // and then clears the tags of.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(nl.obleria.npo.luister.R.id.view_flipper, 7);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_search, 8);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.inactive_search_icon, 9);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.inactive_search_button_text, 10);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.list, 11);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_sort_view_flipper_barrier, 12);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.imageView, 13);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.textView, 14);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.textView2, 15);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.favorites_empty_group, 16);
    }
    /**
     * The root layout (slot 0) and the clear-search icon (slot 3) are held here because the parent
     * binding does not expose them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    @NonNull
    private final android.widget.ImageView searchIcon;
    /**
     * The three listeners are created once in the constructor and call back into this binding. The
     * number given to each one tells the callback which listener fired.
     */
    @Nullable
    private final android.view.View.OnClickListener clearListener;
    @Nullable
    private final android.view.View.OnClickListener cancelListener;
    @Nullable
    private final nl.obleria.npo.util.binding.SpinnerSelectionCallback sortListener;
    @NonNull
    private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.searchText
                java.lang.String viewModelSearchText = TextViewBindingAdapter.getTextString(podcastSearchText);
                nl.obleria.npo.podcast.PodcastListViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText1 = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSearchText1 = viewModel.getSearchText();

                    if (viewModelSearchText1 != null) {
                        viewModelSearchText1.setValue(viewModelSearchText);
                    }
                }
            }
    };

    /**
     * Bits: 0x1 empty-state layout, 0x2 loading, 0x4 search text, 0x8 no results, 0x10 view model,
     * 0x20 full refresh. Starting at -1 sets every bit for the first pass.
     */
    private long dirtyFlags = -1L;

    public PodcastSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds all 17 views once; the private constructor then hands them out by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private PodcastSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields and matches ids 0 to 3 in onFieldChange.
        // Slot 6, the included layout, is passed to the parent.
        super(bindingComponent, root, 4
            , (ViewModelBinding) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (nl.obleria.npo.widget.ClearFocusEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Registers the included empty-state binding as a child of this one.
        setContainedBinding(toolbar);
        this.progressBar.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.searchIcon = (android.widget.ImageView) bindings[3];
        this.searchIcon.setTag(null);
        this.podcastSearchText.setTag(null);
        this.podcastSort.setTag(null);
        this.searchButtonLayout.setTag(null);
        setRootTag(root);
        // Source ids: 2 is the clear-icon click (resetSearch), 3 the search-button click
        // (showSearch) and 1 the spinner selection, which goes to onValueBound.
        this.clearListener = new IndexedClickListener(this, 2);
        this.cancelListener = new IndexedClickListener(this, 3);
        this.sortListener = new IndexedBindingListener(this, 1);
        // Schedules the first full pass, which is also the pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock and the included binding outside it; pending work in
        // either one counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings and is the only bit that attaches
                // the listeners, so a full refresh redoes everything.
                dirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler sets its bit only for field id 0 and returns true so a rebind follows;
     * other ids are ignored and return false.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNoResults(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoResults, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ViewModelBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included layout, and 1 to 3 are the LiveData slots registered in
        // executeBindings; each cast must match what was registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ViewModelBinding) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSearchText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNoResults((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included layout's observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onValueBound(int sourceId, int id, Object value) {
        nl.obleria.npo.podcast.PodcastListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onOptionSelected(value);
        }
    }

    @Override
    public void setContentViewModel(@Nullable nl.obleria.npo.podcast.PodcastListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        nl.obleria.npo.podcast.PodcastListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resetSearch();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showSearch();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set during this pass wait for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nl.obleria.npo.podcast.PodcastListViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingB = null;
        boolean viewModelLoadingViewModelLoadingR = false;
        int viewModelLoadingAndroidDatabindingViewsViewVISIBLEInt0 = 0;
        LiveData<String> viewModelSearchText1 = null;
        String viewModelSearchTextStr11 = null;
        boolean searchIconVisible = false;
        LiveData<Boolean> viewModelNoResults = null;
        Boolean viewModelNoResultsB1 = null;
        boolean viewModelNoResultsR = false;
        int viewModelNoResultsAndroidDatabindingViewsViewVISIBLEInt0 = 0;

        // 0x3e holds every bit except 0x1, so a change in the included layout alone skips all the
        // LiveData work.
        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Local field 1 follows the loading LiveData; with a null model, the
                    // observation is dropped.
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        viewModelLoadingB = viewModelLoading.getValue();
                    }


                    // safeUnbox turns null into false, so a loading value that has not been set
                    // yet hides the progress bar.
                    viewModelLoadingViewModelLoadingR = ViewDataBinding.safeUnbox(viewModelLoadingB);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelLoadingViewModelLoadingR) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // For example, loading true gives VISIBLE, and false or null gives GONE.
                    viewModelLoadingAndroidDatabindingViewsViewVISIBLEInt0 = viewModelLoadingViewModelLoadingR ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The clear icon shows for text such as "abc" and is hidden for an empty string.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelSearchText1 = viewModel.getSearchText();
                    }
                    // Local field 2 follows the search text LiveData, which searchTextWatcher also
                    // writes.
                    updateLiveDataRegistration(2, viewModelSearchText1);


                    if (viewModelSearchText1 != null) {
                        viewModelSearchTextStr11 = viewModelSearchText1.getValue();
                    }


                    // a missing search text counts as not empty
                    searchIconVisible = !((viewModelSearchTextStr11 != null) ? viewModelSearchTextStr11.isEmpty() : false);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelNoResults = viewModel.getNoResults();
                    }
                    // Local field 3 follows the no-results LiveData.
                    updateLiveDataRegistration(3, viewModelNoResults);


                    if (viewModelNoResults != null) {
                        viewModelNoResultsB1 = viewModelNoResults.getValue();
                    }


                    viewModelNoResultsR = ViewDataBinding.safeUnbox(viewModelNoResultsB1);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelNoResultsR) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // noResults true shows the empty state, and false or a missing value hides it.
                    viewModelNoResultsAndroidDatabindingViewsViewVISIBLEInt0 = viewModelNoResultsR ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The empty-state layout's root is shown or hidden as a whole.
                toolbar.getRoot().setVisibility(viewModelNoResultsAndroidDatabindingViewsViewVISIBLEInt0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // The model is passed on to the included layout whenever it changes or on a full
                // refresh.
                toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.progressBar.setVisibility(viewModelLoadingAndroidDatabindingViewsViewVISIBLEInt0);
        }
        // Only a full refresh (0x20) attaches the listeners. Because the constructor calls
        // invalidateAll, they are set on the first pass and stay in place through later partial
        // passes.
        if ((dirtyFlags & 0x20L) != 0) {

                this.searchIcon.setOnClickListener(this.clearListener);
                TextViewBindingAdapter.setTextWatcher(this.podcastSearchText, null, null, null, searchTextWatcher);
                ViewBindingAdaptersKt.setItemSelectedListener(this.podcastSort, sortListener);
                this.searchButtonLayout.setOnClickListener(this.cancelListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                ViewBindingAdaptersKt.setVisibleOrGone(this.searchIcon, searchIconVisible);
                // Both the icon and the box track the search text value, so a resetSearch that
                // changes the LiveData also updates the box.
                TextViewBindingAdapter.setText(this.podcastSearchText, viewModelSearchTextStr11);
        }
        // Runs the included layout's pending bindings as part of this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the model is set through setContentViewModel.
        return false;
    }
}
