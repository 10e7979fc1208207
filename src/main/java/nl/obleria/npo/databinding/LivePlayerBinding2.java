/*
 * Binds the live player layout to a NowPlayingViewModel. It maps the inflated view tree into typed
 * slots, observes the view model's LiveData text values, and pushes them into the title, artist,
 * presenter and now-live TextViews; it also hands the seek bar and play button their binding
 * objects. LiveData changes arrive through onFieldChange, which sets a bit in mDirtyFlags.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose mask
 * bits are set. An included action-button layout is bound as a child, so invalidation, the
 * pending-binding check, the lifecycle owner and execution are all forwarded to it.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.dratarel.esap.core.binding.ViewBinding;
import com.dratarel.esap.core.binding.ViewBindingAdapter;
import com.rd.PageIndicatorView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.PlayerInformationOverlay;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.LiveSeekBarBindings;
import nl.obleria.npo.util.binding.SeekBarBindingsKt;
import nl.obleria.npo.widget.LiveSeekBar;

public class LivePlayerBinding2 extends PlayerBinding2 {

    /**
     * Describes the one included layout: the view at slot 7, the action-button container, hosts
     * live_player_action_button, and its binding is stored in slot 8 of the 34-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(7, 
            new String[] {"live_player_action_button"},
            new int[] {8},
            new int[] {R.layout.live_player_action_button});
        // Maps view ids that have no binding expression to their slots, 9 to 33. The lower slots
        // hold the tagged views and the included binding, and the private constructor casts every
        // slot to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.information_overlay, 9);
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.header_background, 11);
        sViewsWithIds.put(R.id.header_background_guideline, 12);
        sViewsWithIds.put(R.id.highlight_item_top_guideline, 13);
        sViewsWithIds.put(R.id.above_program_guideline, 14);
        sViewsWithIds.put(R.id.nowLiveText, 15);
        sViewsWithIds.put(R.id.program_wrapper, 16);
        sViewsWithIds.put(R.id.program, 17);
        sViewsWithIds.put(R.id.song_wrapper, 18);
        sViewsWithIds.put(R.id.artist_wrapper, 19);
        sViewsWithIds.put(R.id.presenter, 20);
        sViewsWithIds.put(R.id.info_screen_container, 21);
        sViewsWithIds.put(R.id.info_screen, 22);
        sViewsWithIds.put(R.id.mca_seek_bar_parent, 23);
        sViewsWithIds.put(R.id.rewind, 24);
        sViewsWithIds.put(R.id.forward, 25);
        sViewsWithIds.put(R.id.stream_loading_indicator9, 26);
        sViewsWithIds.put(R.id.below_channelswitcher_guideline, 27);
        sViewsWithIds.put(R.id.right_guideline, 28);
        sViewsWithIds.put(R.id.left_guideline, 29);
        sViewsWithIds.put(R.id.highlights_holder, 30);
        sViewsWithIds.put(R.id.highlights_pager, 31);
        sViewsWithIds.put(R.id.pageIndicatorView, 32);
        sViewsWithIds.put(R.id.topGuideline, 33);
    }

    /**
     * Each bit from 0x1 to 0x200 is set by one handler reached from onFieldChange, and 0x2000
     * marks a full rebind; 0x4000 and 0x8000 are only derived inside executeBindings. The -1 start
     * value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public LivePlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 34-entry array whose indexes match the slot
        // numbers in sIncludes, sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LivePlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable ids, 0 to 9, that onFieldChange dispatches on.
        // Each null argument is a view the base class declares that this layout does not contain.
        super(bindingComponent, root, 10
                , (Guideline) bindings[14]
                , (AppCompatTextView) bindings[2]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[10]
                , (Guideline) bindings[27]
                , (LinearLayout) bindings[7]
                , (View) bindings[25]
                , null
                , null
                , null
                , null
                , (ImageView) bindings[11]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (View) bindings[30]
                , (ViewPager) bindings[31]
                , (ViewDataBinding) bindings[8]
                , (ImageView) bindings[22]
                , (CardView) bindings[21]
                , (PlayerInformationOverlay) bindings[9]
                , (Guideline) bindings[29]
                , (LiveSeekBar) bindings[3]
                , (ConstraintLayout) bindings[23]
                , (TextView) bindings[15]
                , (PageIndicatorView) bindings[32]
                , null
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[20]
                , (AppCompatTextView) bindings[17]
                , (LinearLayout) bindings[16]
                , null
                , (View) bindings[24]
                , (Guideline) bindings[28]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (LinearLayout) bindings[18]
                , null
                , (ProgressBar) bindings[26]
                , (ImageButton) bindings[6]
                , (Guideline) bindings[33]
                , null
        );
        // Fails early if no DataBindingComponent was supplied, because executeBindings calls
        // getViewBindingAdapter on it to bind the play button.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        // Clears the binding tags that mapBindings used to find these views, leaving the tags free
        // for other use.
        this.artist.setTag(null);
        this.actionButtonContainer.setTag(null);
        // Registers the included action-button binding as a child of this one.
        setContainedBinding(this.actionButton);
        this.liveSeekBar.setTag(null);
        this.playerContainer.setTag(null);
        this.nowLiveInfo.setTag(null);
        this.presenterText.setTag(null);
        this.title.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies every view-model value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own bits under the same lock the writers use, then asks the included binding,
        // so pending work in either one counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every view-model mask tested in executeBindings, so a full
                // invalidate refreshes all bound views.
                mDirtyFlags = 0x2000L;
        }
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable number localFieldId to the handler that sets its dirty
        // bit. The ids match the first argument of updateLiveDataRegistration. A true return makes
        // the data-binding base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleItem((BaseItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelPresenter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNowLiveText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayButtonClicks((BaseItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSeekProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeMboundView8((androidx.databinding.ViewDataBinding) object, fieldId);
            case 9 :
                return onChangeViewModelLiveSeekbarBindings((BaseItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the observed object itself changed, counts; any other property id is
     * ignored and triggers no rebind. The other handlers follow the same rule.
     */
    private boolean onChangeMboundView8(androidx.databinding.ViewDataBinding MboundView8, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;

    }
    private boolean onChangeViewModelSeekProgress(androidx.lifecycle.LiveData<java.lang.Float> ViewModelSeekProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;

    }
    /**
     * The subtitle bit 0x80 lies inside the now-live mask 0x3088, so a subtitle change re-runs the
     * choice between the live text and the subtitle.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;

    }
    private boolean onChangeViewModelNowLiveText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNowLiveText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;

    }
    private boolean onChangeViewModelPresenter(androidx.lifecycle.LiveData<java.lang.String> ViewModelPresenter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;

    }
    private boolean onChangeViewModelArtist(androidx.lifecycle.LiveData<java.lang.String> ViewModelArtist, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;

    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;

    }
    private boolean onChangeViewModelSubtitleItem(BaseItemBinding ViewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;

    }
    private boolean onChangeViewModelPlayButtonClicks(BaseItemBinding ViewModelPlayerControls, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;

    }
    private boolean onChangeViewModelLiveSeekbarBindings(BaseItemBinding ViewModelPlayerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding too, so its LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the dirty bits and resets them in one locked step. A change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingViewModel viewModel = mViewModel;
        String viewModelTitleGetValue;
        String viewModelPresenterGetValue;
        String viewModelNowLiveTextGetValue;
        boolean viewModelNowLiveTextIsEmpty;
        String viewModelArtistGetValue;
        ViewBinding viewModelPlayButtonClicks;
        LiveSeekBarBindings viewModelLiveSeekbarBindings;

        // 0x30ad covers every source read below plus the full-rebind bits; if none is set, every
        // local falls back to null or false.
        if ((dirtyFlags & 0x30adL) != 0) {
            // Each read re-registers the LiveData under its field id, so observation follows the
            // current viewModel. A null viewModel yields a null LiveData, which drops that
            // observer and gives a null value.
            if ((dirtyFlags & 0x3001L) != 0) {
                // read viewModel.title
                LiveData<String> viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                updateLiveDataRegistration(0, viewModelTitle);
                viewModelTitleGetValue = (viewModelTitle != null) ? viewModelTitle.getValue() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                // read viewModel.presenter
                LiveData<String> viewModelPresenter = (viewModel != null) ? viewModel.getPresenter() : null;
                updateLiveDataRegistration(2, viewModelPresenter);
                viewModelPresenterGetValue = (viewModelPresenter != null) ? viewModelPresenter.getValue() : null;
            } else {
                viewModelPresenterGetValue = null;
            }
            if ((dirtyFlags & 0x3088L) != 0) {
                // read viewModel.nowLiveText
                LiveData<String> viewModelNowLiveText = (viewModel != null) ? viewModel.getNowLiveText() : null;
                updateLiveDataRegistration(3, viewModelNowLiveText);
                viewModelNowLiveTextGetValue = (viewModelNowLiveText != null) ? viewModelNowLiveText.getValue() : null;
                // A null live text counts as not empty. It therefore takes the 0x4000 branch, and
                // the view shows null rather than the subtitle.
                viewModelNowLiveTextIsEmpty = (viewModelNowLiveTextGetValue != null) ? viewModelNowLiveTextGetValue.isEmpty() : false;
                // 0x8000: empty live text, the subtitle is shown instead
                if (viewModelNowLiveTextIsEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                viewModelNowLiveTextGetValue = null;
                viewModelNowLiveTextIsEmpty = false;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                // read viewModel.artist
                LiveData<String> viewModelArtist = (viewModel != null) ? viewModel.getArtist() : null;
                updateLiveDataRegistration(5, viewModelArtist);
                viewModelArtistGetValue = (viewModelArtist != null) ? viewModelArtist.getValue() : null;
            } else {
                viewModelArtistGetValue = null;
            }
            // These two come from plain getters and are not registered as LiveData, so they are
            // re-read only when a bit in 0x3000 is set. With a null viewModel both stay null.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelPlayButtonClicks = viewModel.getPlayButtonClicks();
                viewModelLiveSeekbarBindings = viewModel.getLiveSeekbarBindings();
            } else {
                viewModelPlayButtonClicks = null;
                viewModelLiveSeekbarBindings = null;
            }
        } else {
            viewModelTitleGetValue = null;
            viewModelPresenterGetValue = null;
            viewModelNowLiveTextGetValue = null;
            viewModelNowLiveTextIsEmpty = false;
            viewModelArtistGetValue = null;
            viewModelPlayButtonClicks = null;
            viewModelLiveSeekbarBindings = null;
        }
        String nowLiveInfoText;
        // The subtitle is read and observed only when the live text was found empty earlier in
        // this same call.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read viewModel.subtitle
            LiveData<String> viewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
            updateLiveDataRegistration(7, viewModelSubtitle);
            nowLiveInfoText = (viewModelSubtitle != null) ? viewModelSubtitle.getValue() : null;
        } else {
            nowLiveInfoText = null;
        }
        long nowLiveTextDirty = dirtyFlags & 0x3088L;
        // Example: live text "" with subtitle "News" sets 0x8000, so nowLiveInfoText keeps "News".
        // Live text "On air" skips the subtitle read and yields "On air". When the now-live mask
        // is clean, the value is null and the view is left untouched below.
        if (nowLiveTextDirty != 0) {
            if (!viewModelNowLiveTextIsEmpty) {
                nowLiveInfoText = viewModelNowLiveTextGetValue;
            }
        } else {
            nowLiveInfoText = null;
        }

        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.artist, viewModelArtistGetValue);
            // setTooltipText exists only from API 26, so older devices get the text without a
            // tooltip.
            if (getBuildSdkInt() >= 26) {
                this.artist.setTooltipText(viewModelArtistGetValue);
            }
        }
        // With a null viewModel, both the seek bar and the play button receive null.
        if ((dirtyFlags & 0x3000L) != 0) {
            SeekBarBindingsKt.bindLiveSeekBar(this.liveSeekBar, viewModelLiveSeekbarBindings);
            this.mBindingComponent.getViewBindingAdapter().bind(this.playButton, viewModelPlayButtonClicks);
        }
        if (nowLiveTextDirty != 0) {
            TextViewBindingAdapter.setText(this.nowLiveInfo, nowLiveInfoText);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.presenterText, viewModelPresenterGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
            if (getBuildSdkInt() >= 26) {
                this.title.setTooltipText(viewModelTitleGetValue);
            }
        }
        // Runs the included action-button binding after this binding's own views are updated.
        executeBindingsOn(this.actionButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
