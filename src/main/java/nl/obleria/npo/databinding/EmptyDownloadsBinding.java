/*
 * Shows or hides a group of empty-state views according to a Boolean LiveData taken from the
 * downloads view model. setQueueViewModel stores the view model, sets bit 0x2, notifies property
 * id 41 and requests a rebind; a change of the observed LiveData sets bit 0x1, and invalidateAll
 * sets 0x4. executeBindings re-registers the view model's getEmptyState LiveData in observer slot
 * 0 and passes its unboxed value to setVisibleOrGone for the group. The list, icon and two text
 * views are mapped and handed to the superclass but are not bound here.
 */
package nl.obleria.npo.databinding;

import static nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setVisibleOrGone;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.queue.downloadlist.DownloadsViewModel;

public class EmptyDownloadsBinding extends QueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final Group emptyGroup;

    // General
    private long dirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array and must match the casts in the private
        // constructor; slots 0 and 1 are not listed in this map.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.icon_no_downloads, 3);
        sViewsWithIds.put(R.id.no_downloads_title, 4);
        sViewsWithIds.put(R. id.no_downloads_subtitle, 5);
    }

    public EmptyDownloadsBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EmptyDownloadsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable field, slot 0, which holds the empty-state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (RecyclerView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[4]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyGroup = (Group) bindings[1];
        this.emptyGroup.setTag(null);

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
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is ever registered, so any other slot falls through and returns false,
        // requesting no rebind.
        switch (localFieldId) {
            case 0 :
                return onHasDownloadsChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // LiveData

    private boolean onHasDownloadsChanged(final LiveData<Boolean> hasDownloads, final int fieldId) {
        // Field id 0 is the whole-value change reported for LiveData; returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setQueueViewModel(@Nullable final DownloadsViewModel viewModel) {
        this.queueViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DownloadsViewModel queueViewModel = this.queueViewModel;
        final LiveData<Boolean> queueViewModelHasDownloads;
        boolean queueViewModelHasDownloadsIsEmptyState = false;

        if ((dirtyFlags & 0x7) != 0) {
            queueViewModelHasDownloads = (queueViewModel != null) ? queueViewModel.getEmptyState() : null;
            // Registering on every pass moves the observer onto the current view model's LiveData;
            // with no view model a null is registered, which drops the old observer.
            updateLiveDataRegistration(0, queueViewModelHasDownloads);
            // safeUnbox turns a null value, as with no view model or no value posted yet, into
            // false.
            queueViewModelHasDownloadsIsEmptyState = safeUnbox(queueViewModelHasDownloads != null ? queueViewModelHasDownloads.getValue() : null);

        }

        if ((dirtyFlags & 0x7) != 0) {
            // Both blocks use the same 0x7 mask, so the group is only touched on passes where the
            // value was just recomputed.
            setVisibleOrGone(this.emptyGroup, queueViewModelHasDownloadsIsEmptyState);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
