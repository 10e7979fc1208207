/*
 * Binds a list section's loading indicator and empty-state text to two LiveData values taken from
 * the section view model. setSection marks bit 0x4. executeBindings then reads the section's
 * loading and title LiveData, registers them as observed slots 0 and 1, and applies their current
 * values. Later value changes come back through onFieldChange, which sets bit 0x1 or 0x2 and
 * triggers another pass that touches only the matching view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.home.podcastlist.LuisterExtendedPodcastListViewModel;

public class ListLoadingBinding extends HomeSectionBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The list has no binding expression, so mapBindings finds it by id and places it in slot
        // 3.
        viewIdMap.put(R.id.list, 3);
    }
    private final CoordinatorLayout rootLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ListLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 equals the number of local ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (ContentLoadingProgressBar) bindings[2]
            , (TextView) bindings[1]
        );
        this.loadingBar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and is part of both masks 0xd and 0xe, so both
                // views are refreshed.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the loading LiveData and id 1 the title LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        // Only field id 0, the whole-value change a LiveData update reports, marks the bit;
        // returning true asks for a rebind, while any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSection(@Nullable LuisterExtendedPodcastListViewModel Section) {
        this.section = Section;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared together under the lock, so bits that an observer
            // sets during this pass lead to a new pass.
            this.dirtyFlags = 0;
        }
        String sectionTitle = null;
        int loadingBarVisibility = 0;
        LiveData<Boolean> Loading = null;
        LiveData<String> Title = null;
        boolean loadingBoolean = false;
        LuisterExtendedPodcastListViewModel Section = this.section;

        // 0xf covers every input bit, and the inner masks split it so that a title change (0x2)
        // skips the loading lookup and a loading change (0x1) skips the title.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (Section != null) {
                        Loading = Section.getLoading();
                    }
                    // Registering on every pass points slot 0 at the current section's LiveData,
                    // so updates from it reach onChangeLoading.
                    updateLiveDataRegistration(0, Loading);

                    // safeUnbox turns a null value, or a missing section, into false, which hides
                    // the bar with GONE; only a true value makes it VISIBLE.
                    loadingBoolean = ViewDataBinding.safeUnbox(Loading != null ? Loading.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(loadingBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    loadingBarVisibility = ((loadingBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Section != null) {
                        Title = Section.getTitle();
                    }
                    updateLiveDataRegistration(1, Title);

                    // A null section or a null title LiveData leaves the text null.
                    if (Title != null) {
                        sectionTitle = Title.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The section title is written into the empty-state text view.
            TextViewBindingAdapter.setText(this.emptyText, sectionTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns false; the section is set only through setSection.
        return false;
    }
}
