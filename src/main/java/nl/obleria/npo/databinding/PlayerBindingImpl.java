/*
 * Fills a player screen from a NowPlayingViewModel by observing eight LiveData values in local
 * slots 0 to 7: live state, duration in minutes, duration text, description, date text,
 * now-playing text, end time and show presenter. The layout has several root views, so the
 * constructor maps them all with mapBindings and records the binding on each. Each slot's change
 * handler sets one bit from 0x1 to 0x80, setPlayer sets 0x100 and invalidateAll sets 0x200.
 * executeBindings clears the bits, re-reads and re-registers only the LiveData whose mask is hit,
 * and then writes the matching views.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlayerBindingImpl extends PlayerContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 15 to 22 hold views found by id that executeBindings never writes; slots 0 to 14
        // are the tagged views.
        sViewsWithIds.put(R.id.image_overlay, 15);
        sViewsWithIds.put(R.id.podcast_episode_play_progress, 16);
        sViewsWithIds.put(R.id.image_overlay_live_radio, 17);
        sViewsWithIds.put(com.google.firebase.R.id.title, 18);
        sViewsWithIds.put(R.id.artist, 19);
        sViewsWithIds.put(R.id.current_show, 20);
        sViewsWithIds.put(R.id.add_to_spotify, 21);
        sViewsWithIds.put(R.id.spotify_logo, 22);
    }

    /**
     * Kept here rather than in the superclass; executeBindings writes the show presenter text into
     * it.
     */
    private final android.widget.TextView subtitleView;
    private long mDirtyFlags = -1L;

    /**
     * roots holds every top-level view of the layout; 23 is the size of the bindings array.
     */
    public PlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 23, includes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and 8 reserves one local field per observed
        // LiveData slot.
        super(bindingComponent, roots[0], 8
                , (android.widget.TextView) bindings[21], (androidx.cardview.widget.CardView) bindings[13], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[14], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[2], (androidx.cardview.widget.CardView) bindings[6], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[4]
                , (android.widget.ScrollView) bindings[11], (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[8]);
        this.headerCard.setTag(null);
        this.timeText.setTag(null);
        this.logoImage.setTag(null);
        this.progressText.setTag(null);
        this.guideline.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[12];
        this.subtitleView.setTag(null);
        this.labelText.setTag(null);
        this.buttonsLayout.setTag(null);
        this.textTwo.setTag(null);
        this.scrollView.setTag(null);
        this.descriptionText.setTag(null);
        this.footerLayout.setTag(null);
        this.footerTitle.setTag(null);
        // Records this binding on every root view, not only the first.
        setRootTag(roots);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x200, so this single bit makes the next pass
            // refresh every view and re-register all eight LiveData values.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot number; a true return asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDataIndex0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeDataIndex1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDataIndex2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeDataIndex3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeDataIndex4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeDataIndex5((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeDataIndex6((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeDataIndex7((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * data.excludedBroadcasters - 0
     */
    private boolean onChangeDataIndex0(androidx.lifecycle.LiveData<java.lang.Boolean> dataExcludedBroadcasters, int fieldId) {
        // Slot 0 is registered with the player's isLive LiveData. fieldId 0 sets bit 0x1, which
        // mask 0x301 picks up to redo the live and not-live visibility split.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.durationLabel - 1
     */
    private boolean onChangeDataIndex1(androidx.lifecycle.LiveData<java.lang.String> dataDurationLabel, int fieldId) {
        // Slot 1 holds getDurationInMinutes. Bit 0x2 shares mask 0x312 with slot 4, so a change to
        // either one rebuilds labelText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.timeText - 2
     */
    private boolean onChangeDataIndex2(androidx.lifecycle.LiveData<java.lang.String> dataTimeText, int fieldId) {
        // Slot 2 holds getDurationText; bit 0x4 drives timeText only.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.description - 3
     */
    private boolean onChangeDataIndex3(androidx.lifecycle.LiveData<java.lang.String> dataDescription, int fieldId) {
        // Slot 3 holds getDescription; bit 0x8 drives descriptionText's text but not its
        // visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.description() - 4
     */
    private boolean onChangeDataIndex4(androidx.lifecycle.LiveData<java.lang.String> dataDescription, int fieldId) {
        // Slot 4 holds getDateText, the first half of labelText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.footerTitle - 5
     */
    private boolean onChangeDataIndex5(androidx.lifecycle.LiveData<java.lang.String> dataFooterTitle, int fieldId) {
        // Slot 5 holds getNowPlayingText, which is shown in footerTitle.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.progressText - 6
     */
    private boolean onChangeDataIndex6(androidx.lifecycle.LiveData<java.lang.String> dataProgressText, int fieldId) {
        // Slot 6 holds getEndTime, which is written to both progressText and textTwo.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * data.subtitle - 7
     */
    private boolean onChangeDataIndex7(androidx.lifecycle.LiveData<java.lang.String> dataSubtitle, int fieldId) {
        // Slot 7 holds getShowPresenter, which is shown in subtitleView.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setPlayer(NowPlayingViewModel player) {
        // Bit 0x100 is in every mask, so a new player re-reads and re-registers all eight LiveData
        // values. A null player unregisters them and yields null texts and the not-live layout.
        this.player = player;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock lets a change during this pass set new bits for
        // a following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingViewModel player = this.player;
        java.lang.String dataFooterTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> durationTextData = null;
        java.lang.String dataSubtitle = null;
        java.lang.String dataDurationLabelDescription = null;
        java.lang.String dataTimeText = null;
        java.lang.String dataProgressText = null;
        androidx.lifecycle.LiveData<java.lang.String> descriptionData = null;
        java.lang.String dataDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> nowPlayingTextData = null;
        androidx.lifecycle.LiveData<java.lang.String> durationInMinutesData = null;
        androidx.lifecycle.LiveData<java.lang.String> dateTextData = null;
        androidx.lifecycle.LiveData<java.lang.String> endTimeData = null;
        androidx.lifecycle.LiveData<java.lang.String> showPresenterData = null;
        boolean dataExcludedBroadcasters = false;
        boolean dataExcludedBroadcastersNot = false;
        java.lang.String dataDurationLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isLiveData = null;

        // 0x3ff is the union of all ten bits, and every group below also includes 0x100 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (player != null) {
                    isLiveData = player.isLive();
                }
                // Re-pointing slot 0 drops the observer on a previous player's LiveData; with a
                // null player the slot stays empty.
                updateLiveDataRegistration(0, isLiveData);
                dataExcludedBroadcasters = androidx.databinding.ViewDataBinding.safeUnbox(isLiveData != null ? isLiveData.getValue() : null);
                // A null LiveData or a null value unboxes to false, so the screen defaults to the
                // not-live layout.
                dataExcludedBroadcastersNot = androidx.databinding.ViewDataBinding.safeUnbox(!dataExcludedBroadcasters);
            }
            if ((dirtyFlags & 0x312L) != 0) {
                if (player != null) {
                    durationInMinutesData = player.getDurationInMinutes();
                    dateTextData = player.getDateText();
                }
                // Both LiveData are re-registered together because a change in either one needs
                // the combined label.
                updateLiveDataRegistration(1, durationInMinutesData);
                updateLiveDataRegistration(4, dateTextData);
                dataDurationLabel = durationInMinutesData != null ? durationInMinutesData.getValue() : null;
                // The two values are joined with no separator, so "a" and "b" give "ab"; a null
                // half appears as "null" through Java string concatenation.
                dataDurationLabelDescription = (dateTextData != null ? dateTextData.getValue() : null) + (dataDurationLabel);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (player != null) {
                    durationTextData = player.getDurationText();
                }
                updateLiveDataRegistration(2, durationTextData);
                dataTimeText = durationTextData != null ? durationTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (player != null) {
                    descriptionData = player.getDescription();
                }
                updateLiveDataRegistration(3, descriptionData);
                dataDescription = descriptionData != null ? descriptionData.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (player != null) {
                    nowPlayingTextData = player.getNowPlayingText();
                }
                updateLiveDataRegistration(5, nowPlayingTextData);
                dataFooterTitle = nowPlayingTextData != null ? nowPlayingTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (player != null) {
                    endTimeData = player.getEndTime();
                }
                updateLiveDataRegistration(6, endTimeData);
                dataProgressText = endTimeData != null ? endTimeData.getValue() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (player != null) {
                    showPresenterData = player.getShowPresenter();
                }
                updateLiveDataRegistration(7, showPresenterData);
                dataSubtitle = showPresenterData != null ? showPresenterData.getValue() : null;
            }
        }
        // View writes reuse each group's mask, so a view is touched only when its source, the
        // player or the whole binding changed.
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataTimeText);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, dataProgressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, dataProgressText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The live state splits the views into two sets. cardOne, buttonsLayout, scrollView
            // and descriptionText get the not-live flag, and cardTwo and footerLayout get the live
            // flag, so exactly one set is passed true.
            ViewBindingAdaptersKt.setVisibleOrGone(this.cardOne, dataExcludedBroadcastersNot);
            ViewBindingAdaptersKt.setVisibleOrGone(this.cardTwo, dataExcludedBroadcasters);
            ViewBindingAdaptersKt.setVisibleOrGone(this.buttonsLayout, dataExcludedBroadcastersNot);
            ViewBindingAdaptersKt.setVisibleOrGone(this.scrollView, dataExcludedBroadcastersNot);
            ViewBindingAdaptersKt.setVisibleOrGone(this.descriptionText, dataExcludedBroadcastersNot);
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerLayout, dataExcludedBroadcasters);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, dataSubtitle);
        }
        if ((dirtyFlags & 0x312L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, dataDurationLabelDescription);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // descriptionText's text follows slot 3 here, while its visibility follows the live
            // flag above; the two update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, dataDescription);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerTitle, dataFooterTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; the player has to be set through setPlayer.
        return false;
    }
}
