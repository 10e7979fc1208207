/*
 * Binds the player-queue screen to a PlayerQueueViewModel. It observes one LiveData list of queue
 * items and switches views between an empty state and a list state. When the list has items, the
 * title, clear button, list and separator are visible and rootLayout is gone. When the list is
 * empty or null, it is the other way round. mDirtyFlags uses bit 0x1 for a list change, 0x2 for a
 * new view model and 0x4 for a full invalidation. Any of these makes executeBindings re-read the
 * list and set all five visibilities.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.player.queue.PlayerQueue;

import java.util.List;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.queue.ui.PlayerQueueViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class QueueItemBinding extends QueueBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        // These five views carry no binding tags. mapBindings finds them by id at slots 6 to 10
        // and passes them to the superclass, but no bind step here sets them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_guideline, 6);
        sViewsWithIds.put(R.id.right_guideline, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.textView2, 10);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QueueItemBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        // Eleven slots are filled: 0 to 5 from binding tags and 6 to 10 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private QueueItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData slot, which holds the non-live items list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            );
        this.titleText.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate local dirty flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside the 0x7 mask, so the first pass reads the list and sets every
            // visibility.
            this.mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, in executeBindings, for getNonLiveItems().
                return onChangeQueue((LiveData<List<PlayerQueue.Item>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQueue(LiveData<List<PlayerQueue.Item>> queue, int fieldId) {
        switch (fieldId) {
            // 0: the whole value changed
            case 0: {
                synchronized(this) {
                        // A list change sets 0x1, and returning true schedules a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable PlayerQueueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch the list from the new view model and register it
            // again.
            mDirtyFlags |= 0x2L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a list change during binding
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerQueueViewModel viewModel = this.viewModel;
        boolean viewModelNonLiveItemsNotEmpty = false;
        boolean viewModelNonLiveItemsGetValueSizeEqual0;

        // 0x7 covers all three bits, so any dirty state re-reads the list; there is no partial
        // update.
        if ((dirtyFlags & 0x7L) != 0) {
            List<PlayerQueue.Item> viewModelNonLiveItemsGetValue = null;
            LiveData<List<PlayerQueue.Item>> viewModelNonLiveItems = null;
            if (viewModel != null) {
                // read viewModel.nonLiveItems
                viewModelNonLiveItems = viewModel.getNonLiveItems();
            }

            // Registering the new LiveData in slot 0 ties its changes to onChangeQueue. With no
            // view model, null is registered and the observation is dropped.
            updateLiveDataRegistration(0, viewModelNonLiveItems);

            if (viewModelNonLiveItems != null) {
                // read viewModel.nonLiveItems.getValue()
                viewModelNonLiveItemsGetValue = viewModelNonLiveItems.getValue();
            }

            int viewModelNonLiveItemsGetValueSize;
            // A null LiveData or a null value counts as a size of 0, which shows the empty state.
            if (viewModelNonLiveItemsGetValue != null) {
                viewModelNonLiveItemsGetValueSize = viewModelNonLiveItemsGetValue.size();
            } else {
                viewModelNonLiveItemsGetValueSize = 0;
            }
            // Example: 3 items give a size of 3, so NotEmpty is true and SizeEqual0 is false. 0
            // items give the reverse, so exactly one of the two states is visible.
            viewModelNonLiveItemsGetValueSizeEqual0 = viewModelNonLiveItemsGetValueSize == 0;
            if (viewModelNonLiveItemsGetValueSize > 0) {
                viewModelNonLiveItemsNotEmpty = true;
            }
        } else {
            // Never applied, because the apply step below uses the same 0x7 mask.
            viewModelNonLiveItemsGetValueSizeEqual0 = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setVisibleOrGone receives NotEmpty for four views and SizeEqual0 for rootLayout, so
            // the two groups always receive opposite flags.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelNonLiveItemsNotEmpty);
            ViewBindingAdaptersKt.setVisibleOrGone(this.clearButton, viewModelNonLiveItemsNotEmpty);
            ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, viewModelNonLiveItemsGetValueSizeEqual0);
            ViewBindingAdaptersKt.setVisibleOrGone(this.list, viewModelNonLiveItemsNotEmpty);
            ViewBindingAdaptersKt.setVisibleOrGone(this.separator, viewModelNonLiveItemsNotEmpty);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
