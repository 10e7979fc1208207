/*
 * Binds the full player screen to a NowPlayingViewModel: song, artist, channel and program texts,
 * the seek bar and the play button, plus four included option-view bindings that it manages as
 * children. LiveData slots and child bindings report changes through onFieldChange, and each
 * change sets one bit in mDirtyFlags. invalidateAll sets its own bit and forwards the call to
 * every child. executeBindings reads only the LiveData whose mask matches, re-registers observers,
 * writes the views and then runs the four children. setLifecycleOwner and hasPendingBindings also
 * cover the children.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.core.binding.ViewBindingAdapter;

import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.LiveSeekBarBindings;
import nl.obleria.npo.util.binding.SeekBarBindingsKt;

public class PlayerFragmentBinding extends PlayerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are thirty-six view slots in all. The entry for slot 8 says the view at that index
        // includes four live_player_option_view layouts, whose bindings fill slots 9 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(8,
                new String[]{"live_player_option_view", "live_player_option_view", "live_player_option_view", "live_player_option_view"},
                new int[]{9, 10, 11, 12},
                new int[]{nl.obleria.npo.luister.R.layout.live_player_option_view, nl.obleria.npo.luister.R.layout.live_player_option_view, nl.obleria.npo.luister.R.layout.live_player_option_view, nl.obleria.npo.luister.R.layout.live_player_option_view});
        // Views that have ids but no expressions take slots 13 to 35. The lower slots hold the
        // root, the views that carry expressions and the container of the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.left_guideline, 13);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.right_guideline, 14);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_40_percent_vertical, 15);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_60_percent_horizontal, 16);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline4, 17);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline5, 18);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.below_channelswitcher_guideline, 19);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.information_overlay, 20);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.header_background, 21);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.info_screen_container, 22);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.info_screen, 23);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.nowLiveText, 24);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.program_wrapper, 25);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.program, 26);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.song_wrapper, 27);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.artist_wrapper, 28);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.rewind, 29);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.forward, 30);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.stream_loading_indicator8, 31);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.highlights_holder, 32);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.highlights_pager, 33);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.background, 34);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.pageIndicatorView, 35);
    }

    /**
     * Starts with all bits set, so the binding reports pending work until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public PlayerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private PlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 10 reserves observer slots 0 to 9, which onFieldChange switches
        // on. Several view arguments are passed as null, so those base-class fields stay null in
        // this binding.
        super(bindingComponent, root, 10, null, (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.LinearLayout) bindings[28], (android.widget.ImageView) bindings[34], (androidx.constraintlayout.widget.Guideline) bindings[19], (android.widget.LinearLayout) bindings[8], (android.view.View) bindings[30], (androidx.constraintlayout.widget.Guideline) bindings[17], (androidx.constraintlayout.widget.Guideline) bindings[15], (androidx.constraintlayout.widget.Guideline) bindings[18], (androidx.constraintlayout.widget.Guideline) bindings[16], (android.widget.ImageView) bindings[21], null, null, (android.view.View) bindings[32], (androidx.viewpager.widget.ViewPager) bindings[33], (androidx.databinding.ViewDataBinding) bindings[9], (android.widget.ImageView) bindings[23], (androidx.cardview.widget.CardView) bindings[22], (nl.obleria.npo.player.PlayerInformationOverlay) bindings[20], (androidx.constraintlayout.widget.Guideline) bindings[13], (nl.obleria.npo.widget.LiveSeekBar) bindings[4], null, (android.widget.TextView) bindings[24], (com.rd.PageIndicatorView) bindings[35], (nl.obleria.npo.databinding.LivePlayerOptionViewBinding) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[26], (android.widget.LinearLayout) bindings[25], (nl.obleria.npo.databinding.LivePlayerOptionViewBinding) bindings[12], (android.view.View) bindings[29], (androidx.constraintlayout.widget.Guideline) bindings[14], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (android.widget.LinearLayout) bindings[27], (android.widget.ProgressBar) bindings[31], null, (android.widget.ImageButton) bindings[7], null, (nl.obleria.npo.databinding.LivePlayerOptionViewBinding) bindings[10]);
        // executeBindings calls mBindingComponent.getViewBindingAdapter() for the play button, so
        // a missing binding component fails here at construction rather than in the middle of a
        // bind.
        ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        // mapBindings found these views through their binding tags, and the tags are cleared once
        // the references are held.
        this.titleView.setTag(null);
        this.bottomLayout.setTag(null);
        // Registering each child as a contained binding routes a rebind requested by that child
        // through this parent.
        setContainedBinding(this.includedBinding);
        this.seekBar.setTag(null);
        setContainedBinding(this.previousControls);
        this.miniLayout.setTag(null);
        this.presenter.setTag(null);
        setContainedBinding(this.nextControls);
        this.programTitleBottom.setTag(null);
        this.remainingView.setTag(null);
        this.chapterView.setTag(null);
        this.playButton.setTag(null);
        setContainedBinding(this.seekControls);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when its own bits or any of the four children are pending,
        // because executeBindings also runs the children.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (seekControls.hasPendingBindings()) {
            return true;
        }
        if (previousControls.hasPendingBindings()) {
            return true;
        }
        if (nextControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is the invalidate-all bit. Every update mask in executeBindings (0x3001,
            // 0x3004, 0x3088, 0x3020 and 0x3000) contains it, so one call refreshes every view.
            mDirtyFlags = 0x2000L;
        }
        // Each child keeps its own flags, so each is invalidated separately before the single
        // rebind request below.
        includedBinding.invalidateAll();
        seekControls.invalidateAll();
        previousControls.invalidateAll();
        nextControls.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations. LiveData sits in slots 0, 2, 3, 5, 6 and 7, and
        // the child bindings in 1, 4, 8 and 9. Each handler sets the bit 1 shifted left by its
        // slot number, so slot 7 sets 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeSongTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return onChangeVolumeOption((nl.obleria.npo.databinding.LivePlayerOptionViewBinding) object, fieldId);
            case 2:
                return onChangeChannelName((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3:
                return onChangeNowLiveText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4:
                return onChangeShareOption((nl.obleria.npo.databinding.LivePlayerOptionViewBinding) object, fieldId);
            case 5:
                return onChangeArtistName((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 6:
                return onChangeSeekProgress((androidx.lifecycle.LiveData<Float>) object, fieldId);
            case 7:
                return onChangeProgramTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8:
                return onChangeIncludedBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 9:
                return onChangeSkipOption((nl.obleria.npo.databinding.LivePlayerOptionViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSongTitle(LiveData<String> SongTitle, int fieldId) {
        // Field id 0 covers the whole object. Other ids return false and request no rebind, and
        // the same pattern repeats in every handler below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVolumeOption(LivePlayerOptionViewBinding VolumeOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChannelName(LiveData<String> ChannelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNowLiveText(LiveData<String> NowLiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShareOption(LivePlayerOptionViewBinding ShareOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArtistName(LiveData<String> ArtistName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeekProgress(LiveData<Float> SeekProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgramTitle(LiveData<String> ProgramTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ViewDataBinding IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSkipOption(LivePlayerOptionViewBinding SkipOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as the parent, so LiveData bound inside the
        // children follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
        seekControls.setLifecycleOwner(lifecycleOwner);
        previousControls.setLifecycleOwner(lifecycleOwner);
        nextControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives while the
            // body runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSongTitle = null;
        NowPlayingViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChannelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNowLiveText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSongArtist = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgramTitle = null;
        java.lang.String viewModelSongTitleValue = null;
        java.lang.String viewModelChannelNameValue = null;
        java.lang.String viewModelNowLiveTextValue = null;
        java.lang.String viewModelSongArtistValue = null;
        java.lang.String viewModelProgramTitleValue = null;
        boolean viewModelNowLiveTextValueIsEmpty = false;
        java.lang.String viewModelNowLiveTextValueViewModelProgramTitleValue = null;
        LiveSeekBarBindings viewModelSeekBarBindings = null;
        com.dratarel.esap.core.binding.ButtonBindings viewModelPlayButtonBindings = null;


        // 0x30ad is the union of every mask that needs the view model's LiveData or helper
        // objects. When only other bits are set, all of these reads are skipped.
        if ((dirtyFlags & 0x30adL) != 0) {


            // Reading the LiveData and registering slot 0 under the same mask keeps the observer
            // on the current view model's song title.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.songTitle
                        viewModelSongTitle = viewModel.getSongTitle();
                    }
                    updateLiveDataRegistration(0, viewModelSongTitle);


                    if (viewModelSongTitle != null) {
                        // read viewModel.songTitle.getValue()
                        viewModelSongTitleValue = viewModelSongTitle.getValue();
                    }
            }
            // The channel name feeds remainingView below. Mask 0x3004 is its change bit 0x4 plus
            // the shared 0x3000 bits.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.channelName
                        viewModelChannelName = viewModel.getChannelName();
                    }
                    updateLiveDataRegistration(2, viewModelChannelName);


                    if (viewModelChannelName != null) {
                        // read viewModel.channelName.getValue()
                        viewModelChannelNameValue = viewModelChannelName.getValue();
                    }
            }
            // Mask 0x3088 includes the program title bit 0x80 because the program title is only
            // read as a fallback, and that depends on the live text being re-read first.
            if ((dirtyFlags & 0x3088L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nowLiveText
                        viewModelNowLiveText = viewModel.getNowLiveText();
                    }
                    updateLiveDataRegistration(3, viewModelNowLiveText);


                    if (viewModelNowLiveText != null) {
                        // read viewModel.nowLiveText.getValue()
                        viewModelNowLiveTextValue = viewModelNowLiveText.getValue();
                    }


                    // A null value leaves the empty flag false, so a null live text counts as
                    // non-empty and is shown as null rather than falling back to the program
                    // title.
                    if (viewModelNowLiveTextValue != null) {
                        // read viewModel.nowLiveText.getValue().isEmpty()
                        viewModelNowLiveTextValueIsEmpty = viewModelNowLiveTextValue.isEmpty();
                    }
            // The local-only bits 0x8000 and 0x4000 record which branch of the fallback is taken.
            // Only the empty branch, 0x8000, goes on to read the program title.
            if((dirtyFlags & 0x3088L) != 0) {
                if(viewModelNowLiveTextValueIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            }
            // The artist value feeds both titleView and presenter below.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.songArtist
                        viewModelSongArtist = viewModel.getSongArtist();
                    }
                    updateLiveDataRegistration(5, viewModelSongArtist);


                    if (viewModelSongArtist != null) {
                        // read viewModel.songArtist.getValue()
                        viewModelSongArtistValue = viewModelSongArtist.getValue();
                    }
            }
            // Both helper objects are fetched again only on the 0x3000 bits. They are not
            // LiveData, so nothing is registered to observe them.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlayButtonBindings
                        viewModelPlayButtonBindings = viewModel.getPlayButtonBindings();
                        // read viewModel.getSeekBarBindings
                        viewModelSeekBarBindings = viewModel.getSeekBarBindings();
                    }
            }
        }
        // Worked case: a program title change sets 0x80, which passes 0x3088, so the live text is
        // re-read. If that text is empty, 0x8000 is set above, and this block reads the program
        // title and observes slot 7.
        if ((dirtyFlags & 0x8000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.programTitle
                    viewModelProgramTitle = viewModel.getProgramTitle();
                }
                updateLiveDataRegistration(7, viewModelProgramTitle);


                if (viewModelProgramTitle != null) {
                    // read viewModel.programTitle.getValue()
                    viewModelProgramTitleValue = viewModelProgramTitle.getValue();
                }
        }
        // Example: a live text of "" yields the program title, while a live text of "On air"
        // yields "On air".
        if ((dirtyFlags & 0x3088L) != 0) {

                // read !viewModel.nowLiveText.getValue().isEmpty() ? viewModel.nowLiveText.getValue() : viewModel.programTitle.getValue()
                viewModelNowLiveTextValueViewModelProgramTitleValue = ((viewModelNowLiveTextValueIsEmpty) ? (viewModelProgramTitleValue) : (viewModelNowLiveTextValue));
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelSongArtistValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presenter, viewModelSongArtistValue);
            // setTooltipText exists only from API 26, so older builds skip the tooltip and keep
            // just the text.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 26) {
                this.titleView.setTooltipText(viewModelSongArtistValue);
            }
        }
        // Both adapters receive null when there is no view model, since the helpers are read only
        // through a non-null viewModel.
        if ((dirtyFlags & 0x3000L) != 0) {

            SeekBarBindingsKt.bindLiveSeekBar(this.seekBar, viewModelSeekBarBindings);
            this.mBindingComponent.getViewBindingAdapter().bind(this.playButton, viewModelPlayButtonBindings);
        }
        if ((dirtyFlags & 0x3088L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTitleBottom, viewModelNowLiveTextValueViewModelProgramTitleValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingView, viewModelChannelNameValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterView, viewModelSongTitleValue);
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 26) {
                this.chapterView.setTooltipText(viewModelSongTitleValue);
            }
        }
        // The children run after this binding's own views on every pass, whatever bits were set
        // here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.seekControls);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.previousControls);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.nextControls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables cannot be set by id on this class.
        return false;
    }
}
