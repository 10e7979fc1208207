/*
 * Binds a player bar layout to a MiniPlayerModel and the NowPlayingViewModel it exposes. It pushes
 * texts, visibilities, seek bar progress, button handlers and line limits into the views. The
 * constructor maps 49 view slots and the included layouts, then invalidates everything. Later,
 * setMiniPlayerItem, LiveData changes arriving through onFieldChange and changes in included
 * bindings each OR a bit into mDirtyFlags and request a rebind. executeBindings takes those bits
 * once and tests them against masks to decide which values to re-read and which views to write. It
 * observes the LiveData of the text sources chosen by isLive or endTimeEmpty and re-registers the
 * rest when their masks are dirty. The ten included bindings share this binding's lifecycle owner,
 * invalidation and execution pass.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.core.binding.ViewBindings;
import com.dratarel.esap.core.binding.ViewBindingAdapter;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.MiniPlayerModel;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.LiveSeekBarBindings;
import nl.obleria.npo.util.binding.SeekBarBindingsKt;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

/**
 * Holds no view fields of its own: the views passed to the base constructor and the miniPlayerItem
 * field it writes are inherited from MiniPlayerBinding11.
 */
public class LivePlayerBarBinding extends MiniPlayerBinding11 {

    /**
     * Describes which slots of the 49-slot binding array hold included layouts. Slot 1 contains
     * mini_player_bar at slot 13, and the LinearLayout in slot 11 contains the nine option views
     * at slots 14 to 22.
     */
    @Nullable

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that carry no binding expression to fixed slots 23 to 48, so mapBindings can
     * place them by id.
     */
    @Nullable

    private static final android.util.SparseIntArray viewIdMap;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(1,
                new String[]{"mini_player_bar"},
                new int[]{13},
                new int[]{R.layout.mini_player_bar});
        // Index, name, slot and layout arrays line up position by position; for example, the third
        // entry puts view_player_download_icon into slot 16.
        sIncludes.setIncludes(11,
                new String[]{"view_mca_player_options", "view_mca_player_options", "view_player_download_icon", "view_player_speed_icon", "view_mca_player_options", "view_mca_player_options", "view_mca_player_options", "view_mca_player_options", "view_mca_player_options"},
                new int[]{14, 15, 16, 17, 18, 19, 20, 21, 22},
                new int[]{R.layout.view_mca_player_options, R.layout.view_mca_player_options, R.layout.view_player_download_icon, R.layout.view_player_speed_icon, R.layout.view_mca_player_options, R.layout.view_mca_player_options, R.layout.view_mca_player_options, R.layout.view_mca_player_options, R.layout.view_mca_player_options});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.live_radio_channel_image_container, 23);
        viewIdMap.put(R.id.live_radio_channel_image, 24);
        viewIdMap.put(R.id.parent_layout, 25);
        viewIdMap.put(R.id.information_overlay, 26);
        viewIdMap.put(R.id.background, 27);
        viewIdMap.put(R.id.status_bar_padding, 28);
        viewIdMap.put(R.id.live_info_screen_container, 29);
        viewIdMap.put(R.id.live_info_screen, 30);
        viewIdMap.put(R.id.on_demand_info_screen_container, 31);
        viewIdMap.put(R.id.fader_parent, 32);
        viewIdMap.put(R.id.fader, 33);
        viewIdMap.put(R.id.broadcaster_or_show_name_and_show, 34);
        viewIdMap.put(R.id.rewind, 35);
        viewIdMap.put(R.id.forward, 36);
        viewIdMap.put(R.id.large_stream_loading_indicator, 37);
        viewIdMap.put(R.id.program_parent, 38);
        viewIdMap.put(R.id.presenter_parent, 39);
        viewIdMap.put(R.id.top_barrier, 40);
        viewIdMap.put(R.id.image_barrier, 41);
        viewIdMap.put(R.id.fader_bottom_guideline, 42);
        viewIdMap.put(R.id.seekbar_barrier, 43);
        viewIdMap.put(R.id.left_guideline, 44);
        viewIdMap.put(R.id.right_guideline, 45);
        viewIdMap.put(R.id.parent_left_guideline, 46);
        viewIdMap.put(R.id.parent_right_guideline, 47);
        viewIdMap.put(R.id.speed_selector_view, 48);
    }
    // views
    @NonNull

    private final android.widget.FrameLayout rootView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and returns the 49-slot array that the private
     * constructor unpacks; slot 0 is the root FrameLayout.
     */
    public LivePlayerBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, viewIdMap));
    }

    private LivePlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observed local fields, matching localFieldId 0 to 19 in
        // onFieldChange; field n owns dirty bit 1 << n, so field 12 owns 0x1000.
        super(bindingComponent, root, 20
                , (android.widget.ImageView) bindings[27]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[18]
                , (nl.obleria.npo.databinding.MiniControlsBinding) bindings[17]
                , (MiniPlayerBinding8) bindings[16]
                , (android.widget.ImageView) bindings[33]
                , (androidx.constraintlayout.widget.Guideline) bindings[42]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.ImageView) bindings[36]
                , (androidx.constraintlayout.widget.Barrier) bindings[41]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[14]
                , (nl.obleria.npo.player.PlayerInformationOverlay) bindings[26]
                , (android.widget.ProgressBar) bindings[37]
                , (androidx.constraintlayout.widget.Guideline) bindings[44]
                , (android.widget.ImageView) bindings[30]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (android.widget.ImageView) bindings[24]
                , (androidx.cardview.widget.CardView) bindings[23]
                , (android.widget.TextView) bindings[3]
                , (nl.obleria.npo.widget.LiveSeekBar) bindings[12]
                , (MiniPlayerBinding9) bindings[13]
                , (nl.obleria.npo.widget.AutoDisableScrollViewPager) bindings[31]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.Guideline) bindings[46]
                , (androidx.constraintlayout.widget.Guideline) bindings[47]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[38]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[21]
                , (android.widget.ImageView) bindings[35]
                , (androidx.constraintlayout.widget.Guideline) bindings[45]
                , (androidx.constraintlayout.widget.Barrier) bindings[43]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[19]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (nl.obleria.npo.luister.home.player.speedselector.PlayerSpeedSelector) bindings[48]
                , (nl.obleria.npo.databinding.ItemCardBinding) bindings[20]
                , (android.widget.Space) bindings[28]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageButton) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[40]
        );
        // Fails early when no DataBindingComponent was supplied, because executeBindings calls its
        // ViewBindingAdapter for the track and close buttons.
        ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        // setContainedBinding attaches each included binding as a child of this one, and
        // setTag(null) removes the tags mapBindings used to find the views with expressions.
        setContainedBinding(this.bookmarkPodcast);
        this.title.setTag(null);
        this.btnNextTrack.setTag(null);
        this.btnPreviousTrack.setTag(null);
        setContainedBinding(this.btnQueue);
        setContainedBinding(this.btnSpeed);
        setContainedBinding(this.downloadEpisode);
        setContainedBinding(this.shareEpisode);
        this.subtitle.setTag(null);
        // Slot 0 is always the root, so the root view is taken from the array rather than from the
        // base constructor.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.seekBar.setTag(null);
        setContainedBinding(this.miniPlayerBar);
        this.optionButtonsContainer.setTag(null);
        setContainedBinding(this.infoIcon);
        this.infoLayout.setTag(null);
        setContainedBinding(this.playedSongsLuister);
        setContainedBinding(this.stationGuide);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        setContainedBinding(this.radioStations);
        this.subtitleText.setTag(null);
        this.chapterText.setTag(null);
        this.closeButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Comes last because it touches every included binding, which must already be assigned,
        // and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Like each handler below, this handler reacts only to a whole-object change (BR._all): it ORs
     * its field's bit under the lock and returns true so the base class schedules a rebind. A
     * change to a single property returns false and sets nothing.
     */
    private boolean onOptionsBarChanged(nl.obleria.npo.databinding.ItemCardBinding OptionsBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x200 for local field 9; hasPendingBindings then reports true until the next pass
     * clears the flags.
     */
    private boolean onDownloadIconChanged(nl.obleria.npo.databinding.ItemCardBinding DownloadIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10000 for local field 16; the argument is cast to MiniControlsBinding in
     * onFieldChange.
     */
    private boolean onSpeedIconChanged(MiniControlsBinding SpeedIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x400 for local field 10.
     */
    private boolean onDownloadEpisodeChanged(MiniPlayerBinding8 DownloadEpisode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8000 for local field 15.
     */
    private boolean onPlayerOptionsChanged(nl.obleria.npo.databinding.ItemCardBinding PlayerOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x800 for local field 11.
     */
    private boolean onMiniPlayerBarChanged(MiniPlayerBinding9 MiniPlayerBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in mask 0x500010, which re-reads the broadcaster name and writes it to
     * subtitleText.
     */
    private boolean onBroadcasterNameChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is in the isLive mask 0x5210c4 and the title mask 0x5200c0, so a title change
     * re-selects between the title and the show name.
     */
    private boolean onTitleChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 is in mask 0x540002, so a duration change re-reads the end time, because
     * timeText may fall back to the duration.
     */
    private boolean onDurationTextChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in every isLive-driven mask: the line limits and subtitle visibility (0x500040),
     * the chapter text (0x501044) and the title text (0x5200c0).
     */
    private boolean onIsLiveChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in mask 0x540002, which decides between the end time and the duration for
     * timeText.
     */
    private boolean onEndTimeChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 is in mask 0x5200c0, so a show name change re-runs the title selection.
     */
    private boolean onShowNameChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the current-time-text LiveData; 0x8 lies in the duration-text mask 0x500008.
     */
    private boolean onCurrentTimeTextChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the now-playing-text LiveData; 0x4 lies in the chapter-text mask 0x501044.
     */
    private boolean onNowPlayingTextChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12 is the show-presenter LiveData; 0x1000 lies in the masks 0x501000 and 0x501044.
     */
    private boolean onShowPresenterChanged(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 for local field 0.
     */
    private boolean onIconChanged(nl.obleria.npo.databinding.ItemCardBinding Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80000 for local field 19.
     */
    private boolean onPlayerIconChanged(nl.obleria.npo.databinding.ItemCardBinding PlayerIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100 for local field 8.
     */
    private boolean onForwardChanged(nl.obleria.npo.databinding.ItemCardBinding Forward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4000 for local field 14; hasPendingBindings reports true until the next pass
     * clears it.
     */
    private boolean onLiveStateChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20 for local field 5.
     */
    private boolean onRewindChanged(nl.obleria.npo.databinding.ItemCardBinding Rewind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports true while this binding has any dirty bit or any of the ten included bindings has
     * pending work. Its own flags are read under the lock, and the includes are asked after the
     * lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (miniPlayerBar.hasPendingBindings()) {
            return true;
        }
        if (shareEpisode.hasPendingBindings()) {
            return true;
        }
        if (bookmarkPodcast.hasPendingBindings()) {
            return true;
        }
        if (downloadEpisode.hasPendingBindings()) {
            return true;
        }
        if (btnSpeed.hasPendingBindings()) {
            return true;
        }
        if (btnQueue.hasPendingBindings()) {
            return true;
        }
        if (stationGuide.hasPendingBindings()) {
            return true;
        }
        if (radioStations.hasPendingBindings()) {
            return true;
        }
        if (playedSongsLuister.hasPendingBindings()) {
            return true;
        }
        if (infoIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x400000 rather than ORing it in. Each of the masks built from
     * 0x500000 in executeBindings contains that bit, so the next pass refreshes every view. Each
     * include is invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        miniPlayerBar.invalidateAll();
        shareEpisode.invalidateAll();
        bookmarkPodcast.invalidateAll();
        downloadEpisode.invalidateAll();
        btnSpeed.invalidateAll();
        btnQueue.invalidateAll();
        stationGuide.invalidateAll();
        radioStations.invalidateAll();
        playedSongsLuister.invalidateAll();
        infoIcon.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from an observed local field to its handler by slot number. The casts rely
     * on each slot having been registered with that type, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIconChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 1:
                return onEndTimeChanged((LiveData<String>) object, fieldId);
            case 2:
                return onNowPlayingTextChanged((LiveData<String>) object, fieldId);
            case 3:
                return onCurrentTimeTextChanged((LiveData<String>) object, fieldId);
            case 4:
                return onBroadcasterNameChanged((LiveData<String>) object, fieldId);
            case 5:
                return onRewindChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 6:
                return onIsLiveChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 8:
                return onForwardChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 9:
                return onDownloadIconChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 10:
                return onDownloadEpisodeChanged((MiniPlayerBinding8) object, fieldId);
            case 11:
                return onMiniPlayerBarChanged((MiniPlayerBinding9) object, fieldId);
            case 12:
                return onShowPresenterChanged((LiveData<String>) object, fieldId);
            case 13:
                return onOptionsBarChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 14:
                return onLiveStateChanged((LiveData<Boolean>) object, fieldId);
            case 15:
                return onPlayerOptionsChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
            case 16:
                return onSpeedIconChanged((MiniControlsBinding) object, fieldId);
            case 17:
                return onShowNameChanged((LiveData<String>) object, fieldId);
            case 18:
                return onDurationTextChanged((LiveData<String>) object, fieldId);
            case 19:
                return onPlayerIconChanged((nl.obleria.npo.databinding.ItemCardBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner to each included binding, so the LiveData they observe follow the same
     * lifecycle as the registrations made in executeBindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.miniPlayerBar.setLifecycleOwner(lifecycleOwner);
        this.shareEpisode.setLifecycleOwner(lifecycleOwner);
        this.bookmarkPodcast.setLifecycleOwner(lifecycleOwner);
        this.downloadEpisode.setLifecycleOwner(lifecycleOwner);
        this.btnSpeed.setLifecycleOwner(lifecycleOwner);
        this.btnQueue.setLifecycleOwner(lifecycleOwner);
        this.stationGuide.setLifecycleOwner(lifecycleOwner);
        this.radioStations.setLifecycleOwner(lifecycleOwner);
        this.playedSongsLuister.setLifecycleOwner(lifecycleOwner);
        this.infoIcon.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 0x100000, which every mask built from 0x500000 contains. The next pass therefore
     * re-reads the view model, button visibilities, handlers and all text sources. requestRebind
     * schedules the pass rather than running it here.
     */
    @Override
    public void setMiniPlayerItem(@Nullable MiniPlayerModel miniPlayerItem) {
        this.miniPlayerItem = miniPlayerItem;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Works in three stages: values tied directly to dirty sources, then the sources chosen by
     * isLive and endTimeEmpty, then writes to only those views whose mask is dirty. The choices in
     * the second stage are recorded as extra high bits in the local copy of the flags. The
     * included bindings run last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under one lock means bits set by a change during this
        // pass survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so every step of this pass works with the same model even if
        // setMiniPlayerItem runs meanwhile.
        MiniPlayerModel miniPlayerItem = this.miniPlayerItem;
        int maxLines = 0;
        boolean endTimeEmpty = false;
        NowPlayingViewModel nowPlayingViewModelReference;
        String endTime;
        String currentTimeText;
        String broadcasterName;
        boolean isLive;
        LiveData<String> viewModelShowPresenter;
        String showPresenter;
        int rewindControlsVisibility;
        int buttonsVisibility;
        LiveSeekBarBindings viewModelShowProgress;
        ViewBindings nextTrackBinding;
        ViewBindings previousTrackBinding;
        ViewBindings closeBinding;

        // Mask 0x5610de holds the model bit, the invalidate bit and the bits of LiveData fields 1
        // to 4, 6, 7, 12, 17 and 18. When none is dirty, all locals take the defaults in the else
        // branch and none of the guarded view writes below runs.
        if ((dirtyFlags & 0x5610deL) != 0) {
            // These two visibilities come from plain getters on the model, not from LiveData, so
            // they change only with the model or a full invalidation.
            if ((dirtyFlags & 0x500000L) != 0) {
                boolean hideButtons;
                boolean hideRewindControls;
                if (miniPlayerItem != null) {
                    hideButtons = miniPlayerItem.getLimitedInfo();
                    hideRewindControls = miniPlayerItem.getShowBookmark();
                } else {
                    hideButtons = false;
                    hideRewindControls = false;
                }
                boolean safeHideButtons = ViewDataBinding.safeUnbox(hideButtons);
                boolean safeHideRewindControls = ViewDataBinding.safeUnbox(hideRewindControls);
                if ((dirtyFlags & 0x500000L) != 0) {
                    if (safeHideButtons) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x500000L) != 0) {
                    if (safeHideRewindControls) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: getLimitedInfo() returning true gives View.GONE for the next and
                // previous buttons, and getShowBookmark() returning true hides the btnQueue root.
                // A null model counts as false for both, so everything stays VISIBLE.
                buttonsVisibility = safeHideButtons ? View.GONE : View.VISIBLE;
                rewindControlsVisibility = safeHideRewindControls ? View.GONE : View.VISIBLE;
            } else {
                // Zero equals View.VISIBLE, but these values are written only under mask 0x500000,
                // which this branch has ruled out.
                buttonsVisibility = 0;
                rewindControlsVisibility = 0;
            }

            // Fetched on every pass through this block because each LiveData step below needs it;
            // a null model leaves it null, and every source below then reads as null.
            if (miniPlayerItem != null) {
                nowPlayingViewModelReference = miniPlayerItem.getViewModel();
            } else {
                nowPlayingViewModelReference = null;
            }

            if ((dirtyFlags & 0x540002L) != 0) {
                LiveData<String> viewModelEndTime;
                if (nowPlayingViewModelReference != null) {
                    viewModelEndTime = nowPlayingViewModelReference.getEndTime();
                } else {
                    viewModelEndTime = null;
                }
                // Registering slot 1 again drops the observer on the previous LiveData and
                // observes the current one, so a new view model is followed; null removes the
                // registration.
                updateLiveDataRegistration(1, viewModelEndTime);
                if (viewModelEndTime != null) {
                    endTime = viewModelEndTime.getValue();
                } else {
                    endTime = null;
                }
                // endTimeEmpty is true only for a non-null empty string; the resulting bit
                // 0x400000000 makes the duration text be read below.
                endTimeEmpty = (endTime != null) ? endTime.isEmpty() : false;
                if ((dirtyFlags & 0x540002L) != 0) {
                    if (endTimeEmpty) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                endTime = null;
            }

            // Plain getters again, so the seek bar source and the three button handlers refresh
            // only with the model or a full invalidation; without a view model all four are null.
            if ((dirtyFlags & 0x500000L) != 0 && nowPlayingViewModelReference != null) {
                viewModelShowProgress = nowPlayingViewModelReference.getShowProgress();
                nextTrackBinding = nowPlayingViewModelReference.getNextTrackBinding();
                previousTrackBinding = nowPlayingViewModelReference.getPreviousTrackBinding();
                closeBinding = nowPlayingViewModelReference.getStop();
            } else {
                viewModelShowProgress = null;
                nextTrackBinding = null;
                previousTrackBinding = null;
                closeBinding = null;
            }

            if ((dirtyFlags & 0x500008L) != 0) {
                LiveData<String> viewModelCurrentTimeText;
                if (nowPlayingViewModelReference != null) {
                    viewModelCurrentTimeText = nowPlayingViewModelReference.getCurrentTimeText();
                } else {
                    viewModelCurrentTimeText = null;
                }
                updateLiveDataRegistration(3, viewModelCurrentTimeText);
                if (viewModelCurrentTimeText != null) {
                    currentTimeText = viewModelCurrentTimeText.getValue();
                } else {
                    currentTimeText = null;
                }
            } else {
                currentTimeText = null;
            }

            // The broadcaster name feeds only subtitleText.
            if ((dirtyFlags & 0x500010L) != 0) {
                LiveData<String> viewModelBroadcasterName;
                if (nowPlayingViewModelReference != null) {
                    viewModelBroadcasterName = nowPlayingViewModelReference.getBroadcasterName();
                } else {
                    viewModelBroadcasterName = null;
                }
                updateLiveDataRegistration(4, viewModelBroadcasterName);
                if (viewModelBroadcasterName != null) {
                    broadcasterName = viewModelBroadcasterName.getValue();
                } else {
                    broadcasterName = null;
                }
            } else {
                broadcasterName = null;
            }

            // isLive picks between pairs of sources, so it is re-read when any of them changes:
            // mask 0x5210c4 covers the now-playing text, title, isLive, show presenter and show name.
            if ((dirtyFlags & 0x5210c4L) != 0) {
                LiveData<Boolean> viewModelIsLive;
                if (nowPlayingViewModelReference != null) {
                    viewModelIsLive = nowPlayingViewModelReference.isLive();
                } else {
                    viewModelIsLive = null;
                }
                updateLiveDataRegistration(6, viewModelIsLive);
                // A null LiveData or a null value unboxes to false, so the not-live variants are
                // shown.
                isLive = ViewDataBinding.safeUnbox(viewModelIsLive != null ? viewModelIsLive.getValue() : null);
                if ((dirtyFlags & 0x500040L) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Bits 0x40000000 and 0x20000000 pick the now-playing text or the show presenter for
                // chapterText.
                if ((dirtyFlags & 0x501044L) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Bit 0x100000000 makes the title be read, and 0x80000000 the show name; the step
                // sets one of the two, so it reads only the source that is about to be shown.
                if ((dirtyFlags & 0x5200c0L) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x500040L) != 0) {
                    // one line while live, two otherwise
                    maxLines = isLive ? 1 : 2;
                }
            } else {
                // Defaulting to false is harmless here: every mask that uses isLive (0x500040,
                // 0x501044, 0x5200c0) lies inside 0x5210c4, so none of them is dirty either.
                isLive = false;
            }

            // Fetched here whenever the show presenter itself is dirty. The later 0x20000000 step
            // covers the case where only isLive changed.
            if ((dirtyFlags & 0x501000L) != 0) {
                if (nowPlayingViewModelReference != null) {
                    viewModelShowPresenter = nowPlayingViewModelReference.getShowPresenter();
                } else {
                    viewModelShowPresenter = null;
                }
                updateLiveDataRegistration(12, viewModelShowPresenter);
                if (viewModelShowPresenter != null) {
                    showPresenter = viewModelShowPresenter.getValue();
                } else {
                    showPresenter = null;
                }
            } else {
                showPresenter = null;
                viewModelShowPresenter = null;
            }
        } else {
            // No bit of 0x5610de is dirty, so these defaults are never written to a view.
            maxLines = 0;
            buttonsVisibility = 0;
            isLive = false;
            rewindControlsVisibility = 0;
            endTime = null;
            currentTimeText = null;
            showPresenter = null;
            broadcasterName = null;
            viewModelShowPresenter = null;
            nowPlayingViewModelReference = null;
            viewModelShowProgress = null;
            nextTrackBinding = null;
            previousTrackBinding = null;
            closeBinding = null;
        }

        String nowPlayingText;
        // The now-playing text is only read, and only observed anew, while live.
        if ((dirtyFlags & 0x40000000L) != 0) {
            LiveData<String> viewModelNowPlayingText;
            if (nowPlayingViewModelReference != null) {
                viewModelNowPlayingText = nowPlayingViewModelReference.getNowPlayingText();
            } else {
                viewModelNowPlayingText = null;
            }
            updateLiveDataRegistration(2, viewModelNowPlayingText);
            if (viewModelNowPlayingText != null) {
                nowPlayingText = viewModelNowPlayingText.getValue();
            } else {
                nowPlayingText = null;
            }
        } else {
            nowPlayingText = null;
        }

        String title;
        // Bit 0x100000000 is set only while live, so the title LiveData is read and registered on
        // slot 7 only then.
        if ((dirtyFlags & 0x100000000L) != 0) {
            LiveData<String> viewModelTitle;
            if (nowPlayingViewModelReference != null) {
                viewModelTitle = nowPlayingViewModelReference.getTitle();
            } else {
                viewModelTitle = null;
            }
            updateLiveDataRegistration(7, viewModelTitle);
            if (viewModelTitle != null) {
                title = viewModelTitle.getValue();
            } else {
                title = null;
            }
        } else {
            title = null;
        }

        // Reuses the LiveData fetched above when it is already in hand. Otherwise it is fetched
        // here because isLive became false.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (nowPlayingViewModelReference != null) {
                viewModelShowPresenter = nowPlayingViewModelReference.getShowPresenter();
            }
            updateLiveDataRegistration(12, viewModelShowPresenter);
            if (viewModelShowPresenter != null) {
                showPresenter = viewModelShowPresenter.getValue();
            }
        }

        String showName;
        // The show name is only read when not live; while live the title is shown instead.
        if ((dirtyFlags & 0x80000000L) != 0) {
            LiveData<String> viewModelShowName;
            if (nowPlayingViewModelReference != null) {
                viewModelShowName = nowPlayingViewModelReference.getShowName();
            } else {
                viewModelShowName = null;
            }
            updateLiveDataRegistration(17, viewModelShowName);
            if (viewModelShowName != null) {
                showName = viewModelShowName.getValue();
            } else {
                showName = null;
            }
        } else {
            showName = null;
        }

        String durationTextValue;
        // Bit 0x400000000 is set only when the end time is a non-null empty string, so the
        // duration LiveData is registered on slot 18 only in that case.
        if ((dirtyFlags & 0x400000000L) != 0) {
            LiveData<String> viewModelDurationText;
            if (nowPlayingViewModelReference != null) {
                viewModelDurationText = nowPlayingViewModelReference.getDurationText();
            } else {
                viewModelDurationText = null;
            }
            updateLiveDataRegistration(18, viewModelDurationText);
            if (viewModelDurationText != null) {
                durationTextValue = viewModelDurationText.getValue();
            } else {
                durationTextValue = null;
            }
        } else {
            durationTextValue = null;
        }

        // Each mask is computed once and used both to choose the value and to guard the view
        // write, so a text is never chosen without also being written.
        long chapterTextFlags = dirtyFlags & 0x501044L;
        String chapterTextValue = null;
        if (chapterTextFlags != 0) {
            // Example: when live, chapterText shows the now-playing text; otherwise it shows the
            // show presenter.
            chapterTextValue = isLive ? nowPlayingText : showPresenter;
        }
        long titleTextFlags = dirtyFlags & 0x5200c0L;
        String titleTextValue = null;
        if (titleTextFlags != 0) {
            // Example: when live, titleText shows the title; otherwise it shows the show name.
            titleTextValue = isLive ? title : showName;
        }
        // Example: an end time of "" shows the duration text. A null end time makes endTimeEmpty
        // false, so timeText is set to null rather than to the duration.
        long timeTextFlags = dirtyFlags & 0x540002L;
        // falls back to the duration when there is no end time
        String timeTextValue = (timeTextFlags != 0) ? (endTimeEmpty ? durationTextValue : endTime) : null;

        // isLive drives both line limits: 1 when live, 2 otherwise. It also decides whether
        // the speed and subtitle views are shown.
        if ((dirtyFlags & 0x500040L) != 0) {
            this.title.setMaxLines(maxLines);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitle, isLive);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, isLive);
            this.chapterText.setMaxLines(maxLines);
        }
        if (titleTextFlags != 0) {
            TextViewBindingAdapter.setText(this.title, titleTextValue);
        }
        // Model-driven writes: button visibilities, the seek bar source and the click handlers
        // from the view model's ViewBindings, applied through the component's ViewBindingAdapter.
        // When there is no view model, null sources and handlers are passed on.
        if ((dirtyFlags & 0x500000L) != 0) {
            this.btnNextTrack.setVisibility(buttonsVisibility);
            this.mBindingComponent.getViewBindingAdapter().bindView(this.btnNextTrack, nextTrackBinding);
            this.btnPreviousTrack.setVisibility(buttonsVisibility);
            this.mBindingComponent.getViewBindingAdapter().bindView(this.btnPreviousTrack, previousTrackBinding);
            this.btnQueue.getRoot().setVisibility(rewindControlsVisibility);
            SeekBarBindingsKt.bindLiveSeekBar(this.seekBar, viewModelShowProgress);
            // The included mini player bar receives the same model; executeBindingsOn below runs
            // its pending bindings in this pass.
            this.miniPlayerBar.setPlayer(miniPlayerItem);
            this.mBindingComponent.getViewBindingAdapter().bindView(this.closeButton, closeBinding);
        }
        // The subtitle shows the presenter whether live or not; only its visibility follows
        // isLive.
        if ((dirtyFlags & 0x501000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, showPresenter);
        }
        if (timeTextFlags != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        // The durationText view gets the current-time text, while the duration LiveData feeds
        // timeText above.
        if ((dirtyFlags & 0x500008L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, currentTimeText);
        }
        if ((dirtyFlags & 0x500010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, broadcasterName);
        }
        if (chapterTextFlags != 0) {
            TextViewBindingAdapter.setText(this.chapterText, chapterTextValue);
        }
        // Runs each included binding's pending work in the same pass, after this layout's own
        // views have been written.
        executeBindingsOn(miniPlayerBar);
        executeBindingsOn(shareEpisode);
        executeBindingsOn(bookmarkPodcast);
        executeBindingsOn(downloadEpisode);
        executeBindingsOn(btnSpeed);
        executeBindingsOn(btnQueue);
        executeBindingsOn(stationGuide);
        executeBindingsOn(radioStations);
        executeBindingsOn(playedSongsLuister);
        executeBindingsOn(infoIcon);
    }

    /**
     * Accepts no variable by id and always returns false, so the model can be supplied only
     * through setMiniPlayerItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
