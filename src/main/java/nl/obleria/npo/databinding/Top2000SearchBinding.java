/*
 * Connects a Top2000 search screen to a Top2000ViewModel. The model's loading LiveData toggles a
 * progress bar, and its search query LiveData fills the search field and shows the clear icon
 * while the text is non-empty; edits to the field are written back into that same LiveData. Clicks
 * and spinner selections go back to the model through indexed callbacks, which reset the search,
 * show the no-results state or select a date. Dirty bits drive the work: 0x1 loading changed, 0x2
 * query changed, 0x4 model replaced and 0x8 full rebind, and executeBindings refreshes only the
 * parts whose mask overlaps the pending bits.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.binding2.IndexedBindingListener;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.top2000.Top2000ViewModel;
import nl.obleria.npo.util.binding.SpinnerSelectionCallback;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;
import nl.obleria.npo.widget.ClearFocusEditText;

public class Top2000SearchBinding extends Top2000FragmentBinding implements IndexedClickListener.ClickCallback, IndexedBindingListener.ValueBindingCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Ids map to slots 6 to 13. The spinner, search field, clear icon, search button layout and
     * progress bar at slots 1 to 5, and the root at slot 0, are found without ids.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.toolbar, 6);
        viewIdIndex.put(R.id.toolbar_title, 7);
        viewIdIndex.put(R.id.view_flipper, 8);
        viewIdIndex.put(R.id.podcast_search, 9);
        viewIdIndex.put(R.id.inactive_search_icon, 10);
        viewIdIndex.put(R.id.inactive_search_button_text, 11);
        viewIdIndex.put(R.id.played_tracks_list, 12);
        viewIdIndex.put(R.id.guideline_spinner, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout5;
    @NonNull
    private final ImageView clearIcon;
    @Nullable
    private final View.OnClickListener searchClickListener;
    @Nullable
    private final SpinnerSelectionCallback spinnerListener;
    @Nullable
    private final View.OnClickListener iconClickListener;
    // writes the edited text back into model.getSearchQuery()
    private InverseBindingListener queryWatcher = new InverseBindingListener() {
        // Runs when the search field's text changes; a null model or a null query LiveData makes
        // it a no-op, so typing before setModel writes nothing.
        @Override
        public void onChange() {
            String modelSearchQueryGetValue = TextViewBindingAdapter.getTextString(podcastSearchText);
            // model
            Top2000ViewModel model = Top2000SearchBinding.this.model;
            // model.getSearchQuery()
            MutableLiveData<String> modelSearchQuery = null;

            if (model != null) {
                modelSearchQuery = model.getSearchQuery();
                if (modelSearchQuery != null) {
                    modelSearchQuery.setValue(modelSearchQueryGetValue);
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public Top2000SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndex));
    }
    private Top2000SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which executeBindings and
        // onFieldChange use for the loading and search query LiveData.
        super(bindingComponent, root, 2
            , (ContentLoadingProgressBar) bindings[5]
            , (Spinner) bindings[1]
            , (Guideline) bindings[13]
            , (AppCompatTextView) bindings[11]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[12]
            , (LinearLayoutCompat) bindings[9]
            , (ClearFocusEditText) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (Toolbar) bindings[6]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[8]
            );
        this.progressBar.setTag(null);
        this.dateFilter.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.clearIcon = (ImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.podcastSearchText.setTag(null);
        this.searchButtonLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.searchClickListener = new IndexedClickListener(this, 3);
        // The clear icon listener uses id 2 and the search button listener uses id 3, matching the
        // cases in onViewClicked; onValueBound ignores its viewId and uses only the position.
        this.spinnerListener = new IndexedBindingListener(this, 1);
        this.iconClickListener = new IndexedClickListener(this, 2);
        // Sets bit 0x8 so the first executeBindings attaches the listeners created above and binds
        // both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public void setModel(@Nullable Top2000ViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model re-fetches and re-registers both
            // LiveData sources but leaves the listeners, which need 0x8, untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the search query, as registered by
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSearchQuery((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoading(MutableLiveData<Boolean> ModelLoading, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; any other id returns false and
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchQuery(MutableLiveData<String> ModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    @UiThread
    public final void onViewClicked(int viewId, View callbackArg_0) {
        // localize variables for thread safety
        // model
        Top2000ViewModel model = this.model;

        // With no model set, either click does nothing; an unknown id falls through the switch
        // without effect.
        switch(viewId) {
            case 2: {
                if (model != null) {
                    model.resetSearch();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.showNoResults();
                }
                break;
            }
        }

    }
    @Override
    public final void onValueBound(int viewId, int position, Object callbackArg_0) {
        // localize variables for thread safety
        // model
        Top2000ViewModel model = this.model;

        // The spinner position is passed unchanged to selectDate, with no range check here.
        if (model != null) {
            model.selectDate(position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getSearchQuery()
        LiveData<String> modelSearchQuery = null;
        // model.getLoading()
        LiveData<Boolean> modelLoading = null;
        // model
        Top2000ViewModel model = this.model;
        // model.getSearchQuery().getValue()
        String modelSearchQueryGetValue = null;
        // model.getSearchQuery().getValue().isEmpty()
        boolean modelSearchQueryGetValueIsEmpty = false;
        // !model.getSearchQuery().getValue().isEmpty()
        boolean modelSearchQueryGetValueNotEmpty = false;
        // model.getLoading().getValue()
        boolean modelLoadingGetValueUnbox = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers bits 8, 4 and 1: a full rebind, a new model or a loading change.
            if ((dirtyFlags & 0xdL) != 0) {
                modelLoading = (model != null) ? model.getLoading() : null;
                // Registers the current loading LiveData in observer slot 0, so its later
                // emissions reach onChangeModelLoading.
                updateLiveDataRegistration(0, modelLoading);
                // safeUnbox turns a null value, or a null LiveData, into false, which hides the
                // progress bar.
                modelLoadingGetValueUnbox = ViewDataBinding.safeUnbox((modelLoading != null) ? modelLoading.getValue() : null);
            }
            // Mask 0xe covers bits 8, 4 and 2: a full rebind, a new model or a query change.
            if ((dirtyFlags & 0xeL) != 0) {
                modelSearchQuery = (model != null) ? model.getSearchQuery() : null;
                updateLiveDataRegistration(1, modelSearchQuery);
                modelSearchQueryGetValue = (modelSearchQuery != null) ? modelSearchQuery.getValue() : null;
                // For example, a query of abc gives isEmpty false and so shows the clear icon,
                // while an empty string hides it.
                if (modelSearchQueryGetValue != null) {
                    modelSearchQueryGetValueIsEmpty = modelSearchQueryGetValue.isEmpty();
                }
                modelSearchQueryGetValueNotEmpty = !modelSearchQueryGetValueIsEmpty;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, modelLoadingGetValueUnbox);
        }
        // Listeners are attached only on a full rebind, so a later setModel keeps those set up by
        // the first pass; the callbacks read this.model at event time.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setItemSelectedListener(this.dateFilter, spinnerListener);
            this.clearIcon.setOnClickListener(iconClickListener);
            // Only the after-change callback is used, delivered to queryWatcher, which copies the
            // text into the model's query.
            TextViewBindingAdapter.setTextWatcher(this.podcastSearchText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, queryWatcher);
            this.searchButtonLayout.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.clearIcon, modelSearchQueryGetValueNotEmpty);
            // Writing the query back into the field closes the two-way loop: typed text goes to
            // the LiveData, whose change sets bit 0x2 and brings the value back here.
            TextViewBindingAdapter.setText(this.podcastSearchText, modelSearchQueryGetValue);
        }
    }

    /**
     * Returns false for every id, so the model can only be set through setModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
