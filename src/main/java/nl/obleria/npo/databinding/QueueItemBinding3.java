/*
 * Binds a QueueItemViewModel to a queue row that shows artwork, title, subtitle, duration and
 * progress text. A drag button and a guideline are resolved by id but are not bound. setQueueItem
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings consumes both through the 0x3
 * mask, and since it registers no click listener, a full invalidation refreshes the row just as a
 * model change does.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QueueItemBinding3 extends QueueItemBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views are found by id into slots 6 to 8 of the nine-slot array; slots 0 to 5 hold
        // the root, the image view and four text views.
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.btn_drag, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.end_guideline, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public QueueItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QueueItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order rather than slot order, so slot
        // 7 comes first and slot 3 precedes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.durationView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, which the 0x3 mask in executeBindings
        // treats as a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so a pending 0x1 is dropped, but the
                // content is still rebound because 0x2 meets the same mask.
                mDirtyFlags = 0x2L;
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
    public void setQueueItem(@Nullable nl.obleria.npo.luister.queue.QueueItemViewModel QueueItem) {
        this.queueItem = QueueItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the property with id 13 are notified before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setQueueItem during this pass
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.luister.queue.QueueItemViewModel queueItem = this.queueItem;
        java.lang.String queueItemTitle = null;
        java.lang.String queueItemProgress = null;
        java.lang.String queueItemImageUrl = null;
        java.lang.String queueItemSubtitle = null;
        java.lang.String queueItemDuration = null;
        java.lang.String queueItemTitleToLowerCase = null;
        java.lang.String queueItemSubtitleToLowerCase = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every string stays null, so the texts, image source and
            // descriptions are all cleared.
            if (queueItem != null) {
                queueItemTitle = queueItem.getTitle();
                queueItemProgress = queueItem.getProgress();
                queueItemImageUrl = queueItem.getImageUrl();
                queueItemSubtitle = queueItem.getSubtitle();
                queueItemDuration = queueItem.getDuration();
            }
            // The lower-cased copies serve only as content descriptions; a null title or subtitle
            // stays null.
            queueItemTitleToLowerCase = ((queueItemTitle != null)) ? (queueItemTitle.toLowerCase()) : (null);
            queueItemSubtitleToLowerCase = ((queueItemSubtitle != null)) ? (queueItemSubtitle.toLowerCase()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Descriptions are set only when the build SDK is at least 4, and before the texts. A
            // title of "Episode One" gets the description "episode one".
            if(getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(queueItemTitleToLowerCase);
                this.subtitleView.setContentDescription(queueItemSubtitleToLowerCase);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, queueItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, queueItemSubtitle);
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.mboundView1, queueItemImageUrl, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, queueItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressView, queueItemProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected; the model is set only through setQueueItem.
        return false;
    }
}
