/*
 * Binds a DownloadItemViewModel to a download list row. The title text follows the item's
 * state-label LiveData, while the subtitle, status, their content descriptions and the row image
 * come from plain getters on the item. Setting the item, or a new label value arriving, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes those bits and updates only the
 * views whose inputs changed.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.download.ui.DownloadItemViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class EpisodeDownloadBinding extends ItemLuisterDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 of the view array from mapBindings are filled by looking up these ids, while
     * slots 0 to 4 hold the views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.text_container, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.download_overflow, 7);
    }

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    /**
     * Dirty bits: 1 means the state-label LiveData changed, 2 means a new item was set, and 4
     * means everything must be rebound.
     */
    private long mDirtyFlags;

    public EpisodeDownloadBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private EpisodeDownloadBinding(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        // Passes 1 as the local field count because one LiveData is observed: the state label, in
        // slot 0.
        super(bindingComponent, view, 1, (ImageView) infoArray[7], (TextView) infoArray[4], (TextView) infoArray[3], (TextView) infoArray[2], (CardView) infoArray[5], (LinearLayout) infoArray[6]);
        // Starts with every bit set, but invalidateAll below replaces this with 4 and requests the
        // first rebind.
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.status.setTag(null);
        this.mboundView0 = (ConstraintLayout) infoArray[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) infoArray[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<String> object, int fieldId) {
        // Field id 0 is what a LiveData registration reports for a value change. Only then is bit
        // 1 marked, so the next pass refreshes the title text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(DownloadItemViewModel item) {
        // Stores the item and marks bit 2, which drives both the getter-based views and the
        // re-registration of the label in executeBindings.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String imageUrl = null;
        String subtitleLowercase = null;
        String itemKeyLowercase = null;
        String itemSubtitle = null;
        String dataString = null;
        String itemKey = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DownloadItemViewModel item = this.item;
        // For example, a label change alone gives flags 1: 1 & 7 is non-zero, so the label is read
        // again, but 1 & 6 is zero, so the getters are skipped and only the title text is updated.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (item != null) {
                    imageUrl = item.getTitle();
                    itemKey = item.getItemKey();
                    itemSubtitle = item.getSubtitle();
                }

                if (itemKey != null) {
                    itemKeyLowercase = itemKey.toLowerCase();
                }
                if (itemSubtitle != null) {
                    subtitleLowercase = itemSubtitle.toLowerCase();
                }
            }
            LiveData<String> item_getStateLabel = null;
            if (item != null) {
                item_getStateLabel = item.getStateLabel();
            }
            // Registers the current label LiveData in slot 0 so its later changes reach
            // onChangeData. With a null item the slot receives null.
            updateLiveDataRegistration(0, item_getStateLabel);

            if (item_getStateLabel != null) {
                dataString = item_getStateLabel.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.title, dataString);
        }
        if ((dirtyFlags & 6) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitle.setContentDescription(subtitleLowercase);
                this.status.setContentDescription(itemKeyLowercase);
            }
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            TextViewBindingAdapter.setText(this.status, itemKey);
            ViewBindingAdaptersKt.loadImage(this.mboundView1, imageUrl, false, "1to1", null, null, false, null, false, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no variable can be set by id; callers must use setItem.
        return false;
    }
}
