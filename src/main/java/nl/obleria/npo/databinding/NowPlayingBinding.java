/*
 * Binds the now-playing queue row. setQueueItem stores a QueueItemViewModel and sets dirty bit
 * 0x1, and executeBindings copies its title, description, date and duration into text views,
 * lowercases the title and description for content descriptions, and loads the artwork. The
 * constructor maps eleven view slots, passes ten of them to QueueItemBinding4 and keeps the
 * artwork ImageView itself. It then calls invalidateAll, which sets bit 0x2 so the first pass
 * binds everything. setVariable and onFieldChange reject everything, so only the typed setter
 * feeds data in.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class NowPlayingBinding extends QueueItemBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.touch_indicator, 6);
        sViewsWithIds.put(R.id.now_playing_title, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.btn_play, 9);
        sViewsWithIds.put(R.id.end_guideline, 10);
    }
    /**
     * Slot 1 has no entry in the id table, so it is located by its layout tag and kept here rather
     * than in the base class.
     */
    private final ImageView artwork;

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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and the mask 0x3 in executeBindings includes
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The field is written before the flag is set, so any rebind triggered afterwards reads the
     * new item.
     */
    @Override
    public void setQueueItem(nl.obleria.npo.luister.queue.QueueItemViewModel QueueItem) {
        this.mQueueItem = QueueItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during binding
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.luister.queue.QueueItemViewModel queueItem = mQueueItem;
        java.lang.String queueItemTitle = null;
        java.lang.String queueItemDescription = null;
        java.lang.String queueItemScreenTitle = null;
        java.lang.String queueItemDate = null;
        java.lang.String queueItemTitle2Tolowercase = null;
        java.lang.String queueItemDescription2Tolowercase = null;
        java.lang.String queueItemDuration = null;

        // This is true when 0x1 or 0x2 is dirty; it says nothing about whether the item is null.
        boolean QueueItemNotNull = (dirtyFlags & 0x3L) != 0;

        if (QueueItemNotNull) {

            // With a null item every string stays null, and both lowercase values end up null as
            // well.
            if (queueItem != null) {
                queueItemTitle = queueItem.getTitle();
                queueItemDescription = queueItem.getDescription();
                queueItemScreenTitle = queueItem.getScreenTitle();
                queueItemDate = queueItem.getDate();
                queueItemDuration = queueItem.getDuration();
            }
            // lowercased texts are used as content descriptions
            queueItemTitle2Tolowercase = queueItemTitle != null ? queueItemTitle.toLowerCase() : null;
            // For example, the description "Jazz Op Zondag" gives the content description "jazz op
            // zondag"; toLowerCase uses the default locale.
            queueItemDescription2Tolowercase = queueItemDescription != null ? queueItemDescription.toLowerCase() : null;
        }
        if (QueueItemNotNull) {

            // Descriptions are applied only when the reported build SDK level is 4 or above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.titleText.setContentDescription(queueItemTitle2Tolowercase);
                 this.subtitleText.setContentDescription(queueItemDescription2Tolowercase);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, queueItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, queueItemDescription);
            // The value from getScreenTitle is passed as the image argument, with "1to1" as a
            // fixed option.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.artwork, queueItemScreenTitle, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, queueItemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationLabel, queueItemDuration);
        }
    }

    public NowPlayingBinding(DataBindingComponent bindingComponent, View root) {
        // There are eleven slots: index 0 is the root, 1 to 5 are located through layout tags, and
        // 6 to 10 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NowPlayingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // These six views were located by their tags, and each tag is cleared once mapping is
        // done.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.artwork = (android.widget.ImageView) bindings[1];
        this.artwork.setTag(null);
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.durationLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
