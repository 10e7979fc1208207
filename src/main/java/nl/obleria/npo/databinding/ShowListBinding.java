/*
 * Shows or hides a list's progress bar depending on whether the view model's shows LiveData holds
 * any items. setViewModel raises 0x4, invalidateAll sets 0x8, and a change reported for observed
 * slot 0 raises 0x1. For any of these, executeBindings re-reads the LiveData, moves its observer
 * registration to the current LiveData and sets the progress bar's visibility. The recycler view
 * is only handed to ListFragmentBinding and gets nothing bound here.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.obleria.npo.data.model.Show;
import nl.obleria.npo.guide.show.ShowListViewModel;
import nl.obleria.npo.luister.R;

public class ShowListBinding extends ListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ContentLoadingProgressBar progressBar;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id; slot 0 (the root) and slot 1 (the progress bar) complete
        // the 3 slots.
        sViewsWithIds.put(R.id.list, 2);
    }

    public ShowListBinding(final DataBindingComponent bindingComponent,
                           final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShowListBinding(final DataBindingComponent bindingComponent, final View root,
                            final Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the shows LiveData.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xd mask, so a full invalidation recomputes the progress bar.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShows((LiveData<List<Show>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShows(final LiveData<List<Show>> shows, final int fieldId) {
        // Only field id 0 counts as a change of the list; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ShowListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Setting 0x4 makes the next pass call getShows again and re-register on the LiveData
            // it returns.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults to 0, which is View.VISIBLE, so the bar shows unless a nonempty list is found.
        int progressBarVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<Show> shows = null;
        ShowListViewModel viewModel = mViewModel;
        boolean showsNotEmpty = false;
        LiveData<List<Show>> viewModelShows = null;

        // 0xd covers bits 0x1, 0x4 and 0x8, so a list change, a new view model and a full
        // invalidation all recompute visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelShows = viewModel.getShows();
            }
            // This runs even when viewModelShows is null, so the observer from an earlier view model is
            // dropped.
            updateLiveDataRegistration(0, viewModelShows);
            if (viewModelShows != null) {
                shows = viewModelShows.getValue();
            }

            // A null view model, a null LiveData, a null value and an empty list all count as
            // empty. Example: 3 shows gives 3 > 0, so the bar goes GONE, while an empty list keeps
            // it VISIBLE.
            showsNotEmpty = (shows != null ? shows.size() : 0) > 0;
            if ((dirtyFlags & 0xdL) != 0) {
                if (showsNotEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // the progress bar is hidden once there are shows to display
            if (showsNotEmpty) {
                progressBarVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
