/*
 * Binds one download list row to a DownloadItemViewModel. setItem stores the item and marks it
 * dirty, and the item's state text LiveData is observed through local field slot 0.
 * executeBindings then pushes the values into the row's text views and cover image. All inputs
 * share one dirty long guarded by this: 0x1 means the state text changed, 0x2 a new item, 0x4 a
 * full refresh. Setters and change callbacks only set bits and request a rebind, while
 * executeBindings takes and clears the bits under the lock and updates only the views those bits
 * reach.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;
import nl.obleria.npo.queue.downloadlist.DownloadItemViewModel;

public class DownloadItemBinding3 extends nl.obleria.npo.databinding.ItemDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array: image goes to slot 5 and download_overflow
     * to slot 6, next to the tagged views in slots 0 to 4 that the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.download_overflow, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final android.widget.ImageView coverImage;

    public DownloadItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, which are exactly the indices the private constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (CardView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each view's tag is cleared once the view has been located in the bindings array.
        this.titleView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.durationView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind with every input treated as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone lies inside both the 0x7 and 0x6 masks of
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the state text LiveData registered in executeBindings; any other slot
                // reports no change.
                return onChangeStateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateText(LiveData<java.lang.String> StateText, int fieldId) {
        // Returning true lets the base class request a rebind. With only bit 0x1 set,
        // executeBindings skips the item fields and rewrites only titleView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(DownloadItemViewModel Item) {
        mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the item property, then schedules executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadItemViewModel item = mItem;
        // Masks state text (0x1), new item (0x2) and full refresh (0x4). If none is set, the state
        // text is neither re-read nor re-registered.
        long itemDirty = 0x7L & dirtyFlags;
        boolean subtitleNotEmpty = false;
        String stateText = null;
        String title;
        String subtitle;
        boolean titleNotEmpty;
        String subtitleLowerCase;
        String downloadId;
        String titleLowerCase;
        if (itemDirty != 0L) {
            // Download id, title and subtitle are read only when the item itself changed or on a
            // full refresh.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (item != null) {
                    downloadId = item.getDownloadId();
                    title = item.getTitle();
                    subtitle = item.getSubtitle();
                } else {
                    downloadId = null;
                    title = null;
                    subtitle = null;
                }
                boolean titleEmpty;
                // A null title counts as not empty, so titleNotEmpty is true and the view stays
                // visible with null text; only an empty string hides it. For a title of "Jazz
                // Hour" the text is "Jazz Hour", the view is visible and its content description
                // is "jazz hour".
                if (title != null) {
                    titleEmpty = title.isEmpty();
                    titleLowerCase = title.toLowerCase();
                } else {
                    titleEmpty = false;
                    titleLowerCase = null;
                }
                boolean subtitleEmpty;
                if (subtitle != null) {
                    subtitleEmpty = subtitle.isEmpty();
                    // toLowerCase uses the default locale, and the lowered copy becomes the
                    // content description rather than the displayed text.
                    subtitleLowerCase = subtitle.toLowerCase();
                } else {
                    subtitleEmpty = false;
                    subtitleLowerCase = null;
                }
                titleNotEmpty = !titleEmpty;
                subtitleNotEmpty = !subtitleEmpty;
            } else {
                titleNotEmpty = false;
                subtitleNotEmpty = false;
                downloadId = null;
                title = null;
                subtitle = null;
                titleLowerCase = null;
                subtitleLowerCase = null;
            }
            LiveData<String> stateTextData;
            if (item != null) {
                stateTextData = item.getStateText();
            } else {
                stateTextData = null;
            }
            // Re-registering slot 0 moves observation to the new item's LiveData, or drops it when
            // the item or its LiveData is null. getValue can still be null before the first
            // emission.
            updateLiveDataRegistration(0, stateTextData);
            if (stateTextData != null) {
                stateText = stateTextData.getValue();
            }
        } else {
            titleNotEmpty = false;
            subtitleLowerCase = null;
            titleLowerCase = null;
            title = null;
            subtitle = null;
            downloadId = null;
        }
        if (itemDirty != 0L) {
            // titleView shows the state text, not the item's title.
            TextViewBindingAdapter.setText(this.titleView, stateText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The cover is loaded with the download id as its source, and all other arguments are
            // fixed.
            ViewBindingAdaptersKt.loadImage(this.coverImage, downloadId, false, "1to1", null, null, false, null, false, null, null);
            // durationView shows the subtitle and subtitleView shows the title. Each one gets
            // false passed to setVisibleOrGone only when its string is empty.
            TextViewBindingAdapter.setText(this.durationView, subtitle);
            ViewBindingAdaptersKt.setVisibleOrGone(this.durationView, subtitleNotEmpty);
            TextViewBindingAdapter.setText(this.subtitleView, title);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleView, titleNotEmpty);
            // setContentDescription requires API level 4 or later.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.durationView.setContentDescription(subtitleLowerCase);
                this.subtitleView.setContentDescription(titleLowerCase);
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, so the item has to be set through setItem.
        return false;
    }
}
