/*
 * Binds a queue row from the queue.ui QueueItemViewModel. setQueueItem stores the model and sets
 * bit 0x1, and invalidateAll sets 0x4. executeBindings, gated by mask 0x5, loads the row image and
 * fills the title, subtitle and time texts along with their content descriptions. The constructor
 * maps seven slots, passes the drag button, the card and three text views to QueueRowBinding, and
 * keeps the root container and the image view as private fields. setVariable and onFieldChange
 * accept nothing.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

/**
 * Binds a queue row from nl.obleria.npo.queue.ui.QueueItemViewModel, which is a different type from
 * the one used by the now-playing row.
 */
public class QueueItemBinding5 extends QueueRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.btn_drag, 6);
    }
    /**
     * Both are slots located by tag: container is slot 0, and image is slot 1, an ImageView
     * distinct from the card that R.id.image maps to slot 5.
     */
    private final ConstraintLayout container;
    private final ImageView image;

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
                // Bit 0x4 is this class's full-invalidate bit, and the mask 0x5 in executeBindings
                // picks it up.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setQueueItem(nl.obleria.npo.queue.ui.QueueItemViewModel QueueItem) {
        this.queueItem = QueueItem;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.queue.ui.QueueItemViewModel queueItem = this.queueItem;
        java.lang.String queueItemDuration = null;
        java.lang.String queueItemScreenTitle = null;
        java.lang.String queueItemTitle6 = null;
        java.lang.String queueItemDate = null;
        java.lang.String queueItemTitle6Tolowercase = null;
        java.lang.String queueItemDate2Tolowercase = null;

        // 0x5 covers 0x1 and 0x4. For example, right after construction dirtyFlags is 0x4, 0x4 &
        // 0x5 is 0x4, and the row binds.
        boolean QueueItemNotNull = (dirtyFlags & 0x5L) != 0;

        if (QueueItemNotNull) {

            if (queueItem != null) {
                queueItemDuration = queueItem.getDuration();
                // The local queueItemScreenTitle holds getImageUrl, and queueItemDate holds
                // getShowName2.
                queueItemScreenTitle = queueItem.getImageUrl();
                queueItemTitle6 = queueItem.getTitle6();
                queueItemDate = queueItem.getShowName2();
            }
            // lowercased texts are used as content descriptions
            queueItemTitle6Tolowercase = queueItemTitle6 != null ? queueItemTitle6.toLowerCase() : null;
            // For example, the show name "Het Journaal" gives "het journaal"; a null item keeps
            // both lowercase values null.
            queueItemDate2Tolowercase = queueItemDate != null ? queueItemDate.toLowerCase() : null;
        }
        if (QueueItemNotNull) {

            // The image goes to the private ImageView from slot 1, not to the card at slot 5.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.image, queueItemScreenTitle, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, queueItemTitle6);
            // subtitleText shows the duration and timeText the getShowName2 value, each as read
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, queueItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, queueItemDate);
            // Descriptions are set after the texts, and only when the build SDK level is 4 or
            // above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.titleText.setContentDescription(queueItemTitle6Tolowercase);
                 this.timeText.setContentDescription(queueItemDate2Tolowercase);
            }
        }
    }

    public QueueItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QueueItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are the drag button from slot 6, the card from slot 5, then text views from
        // slots 3, 4 and 2, in the order QueueRowBinding's constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        // The three text views handed to the base come from the tagged slots 2 to 4, so their tags
        // are cleared here too.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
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
