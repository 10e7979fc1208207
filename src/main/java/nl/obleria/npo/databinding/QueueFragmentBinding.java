/*
 * Binds a PlayerQueueViewModel to the queue screen. It observes two LiveData values, a live-item
 * flag and the queue item list, and drives an included now-playing binding, miniControls. Dirty
 * bits 1, 2, 4, 8 and 16 stand for the live flag, the queue items, the included binding, the queue
 * variable and a full invalidation. executeBindings ORs further bits (32 to 1024) into its local
 * copy to record which branch it chose. setQueue and LiveData changes, the latter via
 * onFieldChange, set bits and request a rebind. executeBindings then recomputes alphas and
 * visibilities and finally runs the included binding's own pass.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.esap.player.queue.PlayerQueue;

import java.util.List;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.queue.PlayerQueueViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class QueueFragmentBinding extends LuisterQueueBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorRoot;
    private long mDirtyFlags;
    private final ConstraintLayout nowPlayingContainer;
    private final ConstraintLayout queueContainer;

    static {
        // The array size 29 matches the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        sIncludes = includedLayouts;
        // The layout included inside slot 6 gets its binding stored in slot 11, which is passed to
        // the superclass as the QueueItemBinding4 argument.
        includedLayouts.setIncludes(6, new String[]{"item_luister_queue_now_playing"}, new int[]{11}, new int[]{R.layout.item_luister_queue_now_playing});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.back_arrow, 12);
        sViewsWithIds.put(R.id.no_queue_img, 13);
        sViewsWithIds.put(R.id.no_queue_title, 14);
        sViewsWithIds.put(R.id.no_queue_subtitle, 15);
        sViewsWithIds.put(R.id.close_queue_overlay, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.title_text_view, 18);
        sViewsWithIds.put(R.id.touch_area_clear_queue, 19);
        sViewsWithIds.put(R.id.scroller, 20);
        sViewsWithIds.put(R.id.start_guideline, 21);
        sViewsWithIds.put(R.id.end_guideline, 22);
        sViewsWithIds.put(R.id.left_guideline, 23);
        sViewsWithIds.put(R.id.right_guideline, 24);
        sViewsWithIds.put(R.id.icon_empty_queue, 25);
        // This id comes from the library's R class rather than the app's, and is mapped to slot
        // 26.
        sViewsWithIds.put(com.google.firebase.R.id.title, 26);
        sViewsWithIds.put(R.id.subtitle, 27);
        sViewsWithIds.put(R.id.miniplayer, 28);
    }

    public QueueFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private QueueFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the ids 0 to 2 that onFieldChange handles. Slots 0, 2
        // and 6 are not passed up and are kept as private fields below.
        super(bindingComponent, root, 3, (ImageView) bindings[12], (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[16], (ConstraintLayout) bindings[9], (Guideline) bindings[22], (ImageView) bindings[25], (Guideline) bindings[23], (LuisterMiniPlayerView) bindings[28], (TextView) bindings[7], (Group) bindings[1], (ImageView) bindings[13], (TextView) bindings[15], (TextView) bindings[14], (QueueItemBinding4) bindings[11], (RecyclerView) bindings[8], (ProgressBar) bindings[10], (Guideline) bindings[24], (NestedScrollView) bindings[20], (Guideline) bindings[21], (TextView) bindings[27], (TextView) bindings[26], (TextView) bindings[18], (Toolbar) bindings[17], (View) bindings[19], (Group) bindings[3]);
        this.mDirtyFlags = -1L;
        this.subtitle.setTag(null);
        this.noQueueImg.setTag(null);
        this.rootLayout.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot = coordinatorLayout;
        coordinatorLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        this.nowPlayingContainer = constraintLayout;
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[6];
        this.queueContainer = constraintLayout2;
        constraintLayout2.setTag(null);
        this.emptyState.setTag(null);
        this.contentGroup.setTag(null);
        // Registers miniControls as a child, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.miniControls);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.loadingGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.miniControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask executeBindings tests (27, 25 and 26), so a full
            // invalidation recomputes every section.
            this.mDirtyFlags = 16L;
        }
        this.miniControls.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are assigned by the updateLiveDataRegistration calls in executeBindings; id
        // 2 is the included binding.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityData((LiveData) object, fieldId);
            case 1:
                return onChangeQueueItems((LiveData) object, fieldId);
            case 2:
                return onChangeNowPlayingItem((QueueItemBinding4) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVisibilityData(LiveData<Boolean> liveData, int fieldId) {
        // Only field id 0, meaning the whole observed value changed, marks the binding dirty; any
        // other property id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true makes the framework schedule a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeQueueItems(LiveData<List<PlayerQueue.Item>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeNowPlayingItem(QueueItemBinding4 queueItemBinding4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 records a change in the included binding; returning true schedules a rebind of
            // this binding.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included binding's LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.miniControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override // nl.obleria.npo.databinding.LuisterQueueBinding
    public void setQueue(PlayerQueueViewModel queue) {
        this.queueState = queue;
        synchronized (this) {
            // Bit 8 is in both section masks, so a new view model re-registers both LiveData
            // sources and recomputes every dependent view.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerQueueViewModel queueState = this.queueState;
        int itemCount = 0;
        float nowPlayingAlpha;
        boolean queueEmpty;
        boolean hasItems;
        boolean liveItem;
        boolean itemsMissing;
        List<PlayerQueue.Item> items;
        float dimmedAlpha;
        boolean hasSeveralItems;
        // 27 is 16, 8, 2 and 1 together: any change that affects the alpha section or the
        // visibility section.
        if ((27 & dirtyFlags) != 0) {
            // 25 is 16, 8 and 1: a full invalidation, a new queue, or a change in the live-item
            // flag.
            long liveItemDirty = dirtyFlags & 25;
            if (liveItemDirty != 0) {
                LiveData<Boolean> liveItemFlag;
                if (queueState != null) {
                    liveItemFlag = queueState.getLiveItemFlag();
                } else {
                    liveItemFlag = null;
                }
                // Moves the id-0 observer to the current LiveData, so its later changes reach
                // onChangeVisibilityData. With a null view model nothing is observed.
                updateLiveDataRegistration(0, liveItemFlag);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // flag counts as not live.
                liveItem = ViewDataBinding.safeUnbox(liveItemFlag != null ? liveItemFlag.getValue() : null);
                if (liveItemDirty != 0) {
                    long alphaFlag;
                    if (liveItem) {
                        // These bits only mark the chosen branch in this pass's local copy. The
                        // live branch sets 256 and 1024, the other branch sets 128 and 512.
                        dirtyFlags |= 256;
                        alphaFlag = 1024;
                    } else {
                        dirtyFlags |= 128;
                        alphaFlag = 512;
                    }
                    dirtyFlags |= alphaFlag;
                }
                // When live, the subtitle, the empty-queue image and the mini controls get alpha
                // 0.1 and the now-playing container gets 0.03; otherwise all four get 1.0.
                dimmedAlpha = liveItem ? 0.1f : 1.0f;
                nowPlayingAlpha = liveItem ? 0.03f : 1.0f;
            } else {
                liveItem = false;
                // These zeros are never applied, because the alpha block below runs under the same
                // mask 25.
                nowPlayingAlpha = 0.0f;
                dimmedAlpha = 0.0f;
            }
            // 26 is 16, 8 and 2: a full invalidation, a new queue, or a change in the item list.
            long queueItemsDirty = dirtyFlags & 26;
            if (queueItemsDirty != 0) {
                LiveData<List<PlayerQueue.Item>> queueItemsData;
                if (queueState != null) {
                    queueItemsData = queueState.getQueueItems();
                } else {
                    queueItemsData = null;
                }
                // Id 1 ties changes in the item list to onChangeQueueItems.
                updateLiveDataRegistration(1, queueItemsData);
                if (queueItemsData != null) {
                    items = queueItemsData.getValue();
                } else {
                    items = null;
                }
                // A null list leaves itemCount at 0, so it is also treated as empty below.
                if (items != null) {
                    itemCount = items.size();
                }
                // For example, a null list gives itemsMissing true, queueEmpty true and hasItems
                // false. One item gives hasItems true and hasSeveralItems false. Three items give
                // hasItems and hasSeveralItems true and queueEmpty false.
                itemsMissing = items == null;
                hasSeveralItems = itemCount > 1;
                queueEmpty = itemCount == 0;
                hasItems = itemCount > 0;
                if (queueItemsDirty != 0) {
                    // Bit 64 marks an empty count and is read by showRootLayout just below; 32
                    // marks a non-empty count.
                    if (queueEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                // These defaults are never applied, because the visibility block runs under the
                // same mask 26.
                hasItems = false;
                items = null;
                queueEmpty = false;
                itemsMissing = false;
                hasSeveralItems = false;
            }
        } else {
            dimmedAlpha = 0.0f;
            nowPlayingAlpha = 0.0f;
            hasItems = false;
            items = null;
            liveItem = false;
            queueEmpty = false;
            itemsMissing = false;
            hasSeveralItems = false;
        }
        long queueDirty = 26 & dirtyFlags;
        // True only when the list exists and has zero items. An empty list shows rootLayout; a
        // null list does not, and shows the progress bar instead.
        boolean showRootLayout = queueDirty != 0 && queueEmpty && (64 & dirtyFlags) != 0 && items != null;
        if ((dirtyFlags & 25) != 0) {
            // The alpha setters run only when getBuildSdkInt reports API level 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.subtitle.setAlpha(dimmedAlpha);
                this.noQueueImg.setAlpha(dimmedAlpha);
                this.nowPlayingContainer.setAlpha(nowPlayingAlpha);
                this.miniControls.getRoot().setAlpha(dimmedAlpha);
            }
            // contentGroup is shown only while the live-item flag is true.
            ViewBindingAdaptersKt.setVisible(this.contentGroup, liveItem);
        }
        if (queueDirty != 0) {
            ViewBindingAdaptersKt.setVisible(this.rootLayout, showRootLayout);
            // emptyState and recyclerView are both shown only when the queue has more than one
            // item.
            ViewBindingAdaptersKt.setVisible(this.emptyState, hasSeveralItems);
            ViewBindingAdaptersKt.setVisible(this.recyclerView, hasSeveralItems);
            ViewBindingAdaptersKt.setVisible(this.progressBar, itemsMissing);
            // loadingGroup is shown for one or more items, including the single-item case where
            // recyclerView stays hidden.
            ViewBindingAdaptersKt.setVisible(this.loadingGroup, hasItems);
        }
        // Runs on every pass, after this binding's own updates, so the included binding's pending
        // changes are applied too.
        executeBindingsOn(this.miniControls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
