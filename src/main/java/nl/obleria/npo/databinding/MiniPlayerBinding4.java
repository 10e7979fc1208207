/*
 * Binds a mini player layout to a MiniPlayerModel. The sheet-expanded flag sets the collapse
 * button's description and is passed, negated, to setVisibleOrGone for the toggle, chevron and
 * title. The progress percentage feeds the seek bar, and the view model's title fills the title
 * text. setPlayer and LiveData callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings then snapshots and clears them, re-reads only what changed, re-registers the
 * LiveData observers in slots 0 to 2 and writes the views. The bits are 0x1 expanded changed, 0x2
 * progress changed, 0x4 title changed, 0x8 player replaced and 0x10 full invalidate.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.core.binding.ViewBindingAdapter;
import com.dratarel.esap.core.binding.ViewBindings;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.MiniPlayerModel;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class MiniPlayerBinding4 extends MiniPlayerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by id and land in slots 6 and 7. mapBindings fills the
        // remaining slots from the layout's binding tags.
        sViewsWithIds.put(R.id.luister_loading_indicator, 6);
        sViewsWithIds.put(R.id.audio_output_icon_expanded, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public MiniPlayerBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onProgressChanged(androidx.lifecycle.LiveData<Integer> LiveData, int fieldId) {
        // LiveData updates are delivered with fieldId 0. Only that case marks the slot dirty and
        // returns true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandedChanged(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
     * expanded, 1 is progress and 2 is title. An unknown slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onExpandedChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2:
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPlayer(MiniPlayerModel player) {
        // Bit 0x8 makes every read in executeBindings run again, because each mask used there
        // (0x19, 0x1a, 0x1c, 0x18) includes it.
        this.mPlayer = player;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The copy and clear happen under the lock, so a change arriving mid-bind sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iterallstrue = false;
        java.lang.String PlayerTitleLiveDataGetValue = null;
        MiniPlayerModel player = this.mPlayer;
        java.lang.Boolean SheetExpandedGetValue = null;
        java.lang.String str_Boolean_FalseCollapseString_TrueExpand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSheetExpandedGetValueTrue = false;
        LiveData<java.lang.Boolean> SheetExpanded = null;
        int androidxDatabindingViewDataBindingSafeUnboxBufferBarProgressGetValue = 0;

        NowPlayingViewModel PlayerViewModel = null;
        LiveData<java.lang.Integer> PlayerProgressPercent = null;
        java.lang.Integer PlayerBufferBarProgressGetValue = null;
        LiveData<java.lang.String> PlayerTitleLiveData = null;

        ViewBindings PlayerViewModelViewBindings = null;

        // 0x1f covers all five bits. If none is set, there is nothing to re-read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is expanded changed, player replaced or invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (player != null) {
                        // read player.sheetExpanded
                        SheetExpanded = player.getSheetExpanded();
                    }
                // Registers the current LiveData in slot 0 and drops the observer on any previous
                // one. A null player registers null, which stops observing.
                updateLiveDataRegistration(0, SheetExpanded);


                // A missing LiveData or a null value leaves SheetExpandedGetValue null, and
                // safeUnbox turns that into false. The result is iterallstrue true for all three
                // views and the expand_player text on the collapse button.
                if (SheetExpanded != null) {
                    // read player.sheetExpanded.value
                    SheetExpandedGetValue = SheetExpanded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(player.sheetExpanded.value)
                androidxDatabindingViewDataBindingSafeUnboxSheetExpandedGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(SheetExpandedGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(player.sheetExpanded.value)
                iterallstrue = !androidxDatabindingViewDataBindingSafeUnboxSheetExpandedGetValueTrue;
                                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxSheetExpandedGetValueTrue) {
                                                dirtyFlags |= 0x40L;
                    }
                    else {
                                                dirtyFlags |= 0x20L;
                    }
                }
                                // read androidx.databinding.ViewDataBinding.safeUnbox(player.sheetExpanded.value) ? @string/collapse_player : @string/expand_player
                str_Boolean_FalseCollapseString_TrueExpand = androidxDatabindingViewDataBindingSafeUnboxSheetExpandedGetValueTrue ? btnCollapse.getResources().getString(R.string.collapse_player) : btnCollapse.getResources().getString(R.string.expand_player);
            }

            // 0x1a is progress changed, player replaced or invalidate. A null percentage unboxes
            // to 0, so the bar shows 0.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (player != null) {
                        // read player.progressPercent
                        PlayerProgressPercent = player.getProgressPercent();
                    }
                updateLiveDataRegistration(1, PlayerProgressPercent);


                if (PlayerProgressPercent != null) {
                    // read player.progressPercent.value
                    PlayerBufferBarProgressGetValue = PlayerProgressPercent.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(player.progressPercent.value)
                androidxDatabindingViewDataBindingSafeUnboxBufferBarProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(PlayerBufferBarProgressGetValue);
            }

            // 0x1c is title changed, player replaced or invalidate. The view model is re-read
            // because the title LiveData comes from it, not from the player directly.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (player != null) {
                        // read player.viewModel
                        PlayerViewModel = player.getViewModel();
                    }

                // The play/pause bindings are re-read only when the player is replaced or on
                // invalidate, since no LiveData slot watches them. A title change alone leaves
                // them as bound.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (PlayerViewModel != null) {
                            // read player.viewModel.viewBindings
                            PlayerViewModelViewBindings = PlayerViewModel.getTogglePlayOrPause();
                        }
                }

                    if (PlayerViewModel != null) {
                        // read player.viewModel.titleLiveData
                        PlayerTitleLiveData = PlayerViewModel.getTitle();
                    }
                // Slot 2 observes the view model's title. If the player or its view model is null,
                // observation stops and the title is bound as null.
                updateLiveDataRegistration(2, PlayerTitleLiveData);


                if (PlayerTitleLiveData != null) {
                    // read player.viewModel.titleLiveData.value
                    PlayerTitleLiveDataGetValue = PlayerTitleLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setContentDescription needs API 4 or newer, hence the guard.
            if (getBuildSdkInt() >= 4) {
                this.btnCollapse.setContentDescription(str_Boolean_FalseCollapseString_TrueExpand);
            }
            // All three views receive the same negated expanded flag, so they always share one
            // visibility state.
            ViewBindingAdaptersKt.setVisibleOrGone(this.btnMiniToggle, iterallstrue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.chevron, iterallstrue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.title, iterallstrue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Uses the binding component's ViewBindingAdapter, which the constructor checked for.
            // A null bindings object is passed through unchanged.
            this.mBindingComponent.getViewBindingAdapter().bindView(this.btnMiniToggle, PlayerViewModelViewBindings);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.luisterMiniSeekBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxBufferBarProgressGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.title, PlayerTitleLiveDataGetValue);
        }
    }

    private MiniPlayerBinding4(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 3 is the number of LiveData observer slots that executeBindings uses.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // Fails at construction when the binding component has no ViewBindingAdapter, rather than
        // at the first bind that calls it.
        ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        this.btnCollapse.setTag(null);
        this.btnMiniToggle.setTag(null);
        this.chevron.setTag(null);
        this.luisterMiniSeekBar.setTag(null);
        this.miniPlayerClickArea.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every id, so the player can only be set through setPlayer.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
