/*
 * Binds the now-playing overlay to a NowPlayingViewModel: song title and artist, show name, time,
 * presenter, end time or duration, the seek bar state, the mini-control options, and an included
 * action-button layout. setPlayerViewModel marks bit 0x800 and invalidateAll marks bit 0x1000;
 * every view mask contains both (0x1800), so either one refreshes every view. executeBindings
 * reads each LiveData, registers it in a local slot and writes its value to a view. Later changes
 * come back through onFieldChange, which sets one bit so the next pass refreshes only the views
 * tied to it. The included action-button binding is invalidated, given the lifecycle owner and
 * executed along with this binding.
 */
package nl.obleria.npo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.dratarel.esap.core.binding.ViewBindingAdapter;
import com.rd.PageIndicatorView;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.player.PlayerInformationOverlay;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.LiveSeekBarBindings;
import nl.obleria.npo.util.binding.SeekBarState;
import nl.obleria.npo.widget.LiveSeekBar;

public class PlayerOverlayBinding extends PlayerBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // IncludedLayouts is sized for all 36 binding slots. The include entry says the container
        // in slot 9 holds the live_player_action_button layout, whose binding lands in slot 10 and
        // becomes actionButton.
        includedLayouts = new ViewDataBinding.IncludedLayouts(36);
        includedLayouts.setIncludes(9,
            new String[] {"live_player_action_button"},
            new int[] {10},
            new int[] { nl.obleria.npo.luister.R.layout.live_player_action_button});
        // The remaining entries are views without binding expressions, which mapBindings finds by
        // id and places in slots 11 to 35.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(nl.obleria.npo.luister.R.id.information_overlay, 11);
        viewIdMap.put(nl.obleria.npo.luister.R.id.background, 12);
        viewIdMap.put(nl.obleria.npo.luister.R.id.highlight_item_top_guideline, 13);
        viewIdMap.put(nl.obleria.npo.luister.R.id.nowLiveText, 14);
        viewIdMap.put(nl.obleria.npo.luister.R.id.header_background, 15);
        viewIdMap.put(nl.obleria.npo.luister.R.id.header_background_guideline, 16);
        viewIdMap.put(nl.obleria.npo.luister.R.id.above_program_guideline, 17);
        viewIdMap.put(nl.obleria.npo.luister.R.id.program_wrapper, 18);
        viewIdMap.put(nl.obleria.npo.luister.R.id.above_toggle_barrier, 19);
        viewIdMap.put(nl.obleria.npo.luister.R.id.above_info_contaner_guideline, 20);
        viewIdMap.put(nl.obleria.npo.luister.R.id.info_screen_container, 21);
        viewIdMap.put(nl.obleria.npo.luister.R.id.info_screen, 22);
        viewIdMap.put(nl.obleria.npo.luister.R.id.bottom_barrier, 23);
        viewIdMap.put(nl.obleria.npo.luister.R.id.song_wrapper, 24);
        viewIdMap.put(nl.obleria.npo.luister.R.id.mca_seek_bar_parent, 25);
        viewIdMap.put(nl.obleria.npo.luister.R.id.rewind, 26);
        viewIdMap.put(nl.obleria.npo.luister.R.id.forward, 27);
        viewIdMap.put(nl.obleria.npo.luister.R.id.stream_loading_indicator9, 28);
        viewIdMap.put(nl.obleria.npo.luister.R.id.below_channelswitcher_guideline, 29);
        viewIdMap.put(nl.obleria.npo.luister.R.id.right_guideline, 30);
        viewIdMap.put(nl.obleria.npo.luister.R.id.left_guideline, 31);
        viewIdMap.put(nl.obleria.npo.luister.R.id.highlights_holder, 32);
        viewIdMap.put(nl.obleria.npo.luister.R.id.highlights_pager, 33);
        viewIdMap.put(nl.obleria.npo.luister.R.id.pageIndicatorView, 34);
        viewIdMap.put(nl.obleria.npo.luister.R.id.topGuideline, 35);
    }

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public PlayerOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 36 is the highest slot index used in the maps and casts, 35, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, includedLayouts, viewIdMap));
    }
    private PlayerOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 equals the number of local ids, 0 to 8, that onFieldChange dispatches.
        super(bindingComponent, root, 9
            , (Guideline) bindings[20]
            , (Guideline) bindings[17]
            , (Barrier) bindings[19]
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[12]
            , (Guideline) bindings[29]
            , (Barrier) bindings[23]
            , (LinearLayout) bindings[9]
            , (ImageButton) bindings[27]
            , (ImageView) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[13]
            , (ConstraintLayout) bindings[32]
            , (ViewPager) bindings[33]
            , (ImageView) bindings[22]
            , (CardView) bindings[21]
            , (PlayerInformationOverlay) bindings[11]
            , (Guideline) bindings[31]
            , (LiveSeekBar) bindings[5]
            , (ConstraintLayout) bindings[25]
            , (TextView) bindings[14]
            , (PageIndicatorView) bindings[34]
            , (ItemBaseBinding) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[18]
            , (ImageButton) bindings[26]
            , (Guideline) bindings[30]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[24]
            , (ProgressBar) bindings[28]
            , (ImageButton) bindings[8]
            , (Guideline) bindings[35]
        );
        // Fails early when no DataBindingComponent was supplied, because executeBindings calls
        // mBindingComponent.getViewBindingAdapter() for the mini controls.
        ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        this.titleText.setTag(null);
        this.controlsLayout.setTag(null);
        this.seekBar.setTag(null);
        // Links the included binding to this one, so that rebind requests from the action button
        // go through this binding.
        setContainedBinding(this.actionButton);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.remainingText.setTag(null);
        this.durationText.setTag(null);
        this.titleLabel.setTag(null);
        this.liveLabel.setTag(null);
        this.miniControls.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action button counts as well, since its bindings are
        // executed from this binding's executeBindings.
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-invalidate bit, and every view mask in executeBindings
                // contains it.
                dirtyFlags = 4096;
        }
        // The child binding is invalidated too, so a full refresh also reaches the action button.
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings: 1 song title, 2
        // show time, 3 show name, 4 end time, 5 song artist, 7 presenter and 8 duration text,
        // while 0 is the included action button.
        switch (localFieldId) {
        case 0 :
            return onChangeActionButton((ItemBaseBinding) object, fieldId);
        case 1 :
            return onChangeTitle((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeLabelText((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeStartTime((LiveData<String>) object, fieldId);
        case 4 :
            return onChangeStreamTitle((LiveData<String>) object, fieldId);
        case 5 :
            return onChangeHighlightTitle((LiveData<String>) object, fieldId);
        case 6 :
            return onChangeProgress((LiveData<Float>) object, fieldId);
        case 7 :
            return onChangeEndTime((LiveData<String>) object, fieldId);
        case 8 :
            return onChangeDescription((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionButton(ItemBaseBinding ActionButton, int fieldId) {
        // A change reported by the included binding sets bit 0x1 and returns true, which causes a
        // rebind. No view mask of this binding contains 0x1, so only the final executeBindingsOn
        // call does work.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(LiveData<String> LabelText, int fieldId) {
        // Slot 2 holds the show-time LiveData, and bit 0x4 refreshes titleLabel through mask
        // 0x1804.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartTime(LiveData<String> StartTime, int fieldId) {
        // Slot 3 holds the show-name LiveData, and bit 0x8 refreshes the visibility and tooltip of
        // remainingText through mask 0x1808.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamTitle(LiveData<String> StreamTitle, int fieldId) {
        // Slot 4 holds the end-time LiveData, and bit 0x10 re-reads the end time through mask
        // 0x1910 and rewrites durationText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHighlightTitle(LiveData<String> highlightTitle, int fieldId) {
        // Slot 5 holds the song-artist LiveData, and bit 0x20 refreshes titleText through mask
        // 0x1820.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(LiveData<Float> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndTime(LiveData<String> EndTime, int fieldId) {
        // Slot 7 holds the presenter LiveData, and bit 0x80 refreshes subtitleText through mask
        // 0x1880.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(LiveData<String> Description, int fieldId) {
        // Bit 0x100 is part of the end-time mask 0x1910, so a duration change first re-checks
        // whether the end time is empty and only then reads the duration again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on, so the action button's LiveData observations follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setProgress(@Nullable LiveData<Float> Progress) {
        this.progress = Progress;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
    }

    @Override
    public void setPlayerViewModel(@Nullable NowPlayingViewModel PlayerViewModel) {
        this.playerViewModel = PlayerViewModel;
        synchronized(this) {
            // 0x800 is part of every view mask through 0x1800, so a new view model refreshes all
            // views and points every LiveData slot at the new model.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets LiveData callbacks that arrive during this
            // pass set fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NowPlayingViewModel playerViewModel = this.playerViewModel;
        // These locals have no defaults; every branch below assigns each of them, as definite
        // assignment requires before the view writes use them.
        String songTitle;
        int songTitleVisibility;
        String showTime;
        String showName;
        int showNameVisibility;
        String endTime;
        boolean endTimeEmpty;
        String songArtist;
        int songArtistVisibility;
        com.dratarel.esap.core.binding.k_2 goFullSizeOptions;
        SeekBarState seekBarState;
        String showPresenter;

        // 0x19be is the union of the per-value masks below. When only 0x1 (the action button) or
        // 0x40 is set, every value keeps its default and no view of this binding is rewritten.
        if ((dirtyFlags & 0x19beL) != 0) {
            long songTitleDirty = dirtyFlags & 0x1802L;
            if (songTitleDirty != 0) {
                LiveData<String> songTitleData = (playerViewModel != null) ? playerViewModel.getSongTitle() : null;
                // Registering on every pass keeps slot 1 on the current view model's song-title
                // LiveData; a null view model gives null data and a null title.
                updateLiveDataRegistration(1, songTitleData);
                songTitle = (songTitleData != null) ? songTitleData.getValue() : null;
                boolean songTitleEmpty = TextUtils.isEmpty(songTitle);
                if (songTitleDirty != 0) {
                    if (songTitleEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so either one hides liveLabel with
                // GONE.
                songTitleVisibility = songTitleEmpty ? View.GONE : View.VISIBLE;
            } else {
                songTitle = null;
                songTitleVisibility = 0;
            }
            // Show time has no visibility handling, so an empty value is simply written as text.
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<String> showTimeData = (playerViewModel != null) ? playerViewModel.getShowTime() : null;
                updateLiveDataRegistration(2, showTimeData);
                showTime = (showTimeData != null) ? showTimeData.getValue() : null;
            } else {
                showTime = null;
            }
            long showNameDirty = dirtyFlags & 0x1808L;
            if (showNameDirty != 0) {
                LiveData<String> showNameData = (playerViewModel != null) ? playerViewModel.getShowName() : null;
                updateLiveDataRegistration(3, showNameData);
                showName = (showNameData != null) ? showNameData.getValue() : null;
                boolean showNameEmpty = TextUtils.isEmpty(showName);
                if (showNameDirty != 0) {
                    if (showNameEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                showNameVisibility = showNameEmpty ? View.GONE : View.VISIBLE;
            } else {
                showName = null;
                showNameVisibility = 0;
            }
            long endTimeDirty = dirtyFlags & 0x1910L;
            if (endTimeDirty != 0) {
                LiveData<String> endTimeData = (playerViewModel != null) ? playerViewModel.getEndTime() : null;
                updateLiveDataRegistration(4, endTimeData);
                endTime = (endTimeData != null) ? endTimeData.getValue() : null;
                // Unlike the other values, a null end time counts as not empty: null leaves
                // durationText null, while "" switches the text to the duration.
                if (endTime != null) {
                    endTimeEmpty = endTime.isEmpty();
                } else {
                    endTimeEmpty = false;
                }
                if (endTimeDirty != 0) {
                    // Bit 0x40000 is the branch bit read later, and it enables the duration lookup
                    // below.
                    if (endTimeEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                endTime = null;
                endTimeEmpty = false;
            }
            long songArtistDirty = dirtyFlags & 0x1820L;
            if (songArtistDirty != 0) {
                LiveData<String> songArtistData = (playerViewModel != null) ? playerViewModel.getSongArtist() : null;
                updateLiveDataRegistration(5, songArtistData);
                songArtist = (songArtistData != null) ? songArtistData.getValue() : null;
                boolean songArtistEmpty = TextUtils.isEmpty(songArtist);
                if (songArtistDirty != 0) {
                    if (songArtistEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                songArtistVisibility = songArtistEmpty ? View.GONE : View.VISIBLE;
            } else {
                songArtist = null;
                songArtistVisibility = 0;
            }
            // Seek bar state and full-size options come from plain getters, not LiveData, so they
            // are refreshed only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x1800L) != 0 && playerViewModel != null) {
                goFullSizeOptions = playerViewModel.getGoFullSizeOptions();
                seekBarState = playerViewModel.getSeekBarState();
            } else {
                goFullSizeOptions = null;
                seekBarState = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<String> showPresenterData = (playerViewModel != null) ? playerViewModel.getShowPresenter() : null;
                updateLiveDataRegistration(7, showPresenterData);
                showPresenter = (showPresenterData != null) ? showPresenterData.getValue() : null;
            } else {
                showPresenter = null;
            }
        } else {
            showPresenter = null;
            showTime = null;
            songTitle = null;
            endTime = null;
            showName = null;
            songArtist = null;
            goFullSizeOptions = null;
            seekBarState = null;
            songArtistVisibility = 0;
            endTimeEmpty = false;
            songTitleVisibility = 0;
            showNameVisibility = 0;
        }
        // the duration text is only read when the end time is empty
        String durationValue;
        // Example: an end time of "" sets 0x40000, so slot 8 is registered and its value, say "45
        // min", becomes the duration text. A non-empty end time such as "14:00" skips this lookup
        // and is shown itself.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData<String> durationData = (playerViewModel != null) ? playerViewModel.getDurationText() : null;
            updateLiveDataRegistration(8, durationData);
            durationValue = (durationData != null) ? durationData.getValue() : null;
        } else {
            durationValue = null;
        }
        long endTimeTextDirty = dirtyFlags & 0x1910L;
        // Computed only when an end-time input changed; otherwise it stays null and durationText
        // is left untouched below.
        String endTimeText = (endTimeTextDirty != 0) ? (endTimeEmpty ? durationValue : endTime) : null;

        // The song artist goes to titleText, which is hidden when the artist is empty;
        // setTooltipText needs API 26, hence the SDK check.
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, songArtist);
            this.titleText.setVisibility(songArtistVisibility);
            if (getBuildSdkInt() >= 26) {
                    this.titleText.setTooltipText(songArtist);
            }
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // When there is no view model, bindSeekBar receives a null state.
            LiveSeekBarBindings.bindSeekBar(this.seekBar, seekBarState);
            this.mBindingComponent.getViewBindingAdapter().b(this.miniControls, goFullSizeOptions);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, showPresenter);
        }
        // Only the visibility and the tooltip of remainingText come from the show name; its text
        // is not set here.
        if ((dirtyFlags & 0x1808L) != 0) {
            this.remainingText.setVisibility(showNameVisibility);
            if (getBuildSdkInt() >= 26) {
                    this.remainingText.setTooltipText(showName);
            }
        }
        if (endTimeTextDirty != 0) {
            TextViewBindingAdapter.setText(this.durationText, endTimeText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, showTime);
        }
        // The song title drives liveLabel's text, visibility and tooltip together.
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.liveLabel, songTitle);
            this.liveLabel.setVisibility(songTitleVisibility);
            if (getBuildSdkInt() >= 26) {
                    this.liveLabel.setTooltipText(songTitle);
            }
        }
        // Runs the included action button's pending bindings after this binding's own, on every
        // pass.
        executeBindingsOn(this.actionButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All ids return false; the view model and the other inputs are set only through the typed
        // setters.
        return false;
    }
}
