/*
 * Binds a mini player layout to a MiniPlayerModel given through setPlayer. Changes never touch
 * views directly: a new player or an update to an observed LiveData only sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock
 * and refreshes only the views whose mask matches. Each LiveData is observed in a fixed slot, 0 to
 * 6, passed to updateLiveDataRegistration. onFieldChange turns that slot number back into the bit
 * that marks the dependent views.
 */
package nl.obleria.npo.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.core.binding.ViewBindings;
import com.dratarel.esap.core.binding.ViewBindingAdapter;
import nl.obleria.npo.player.mini.MiniPlayerModel;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class MiniPlayerBinding10 extends MiniPlayerBinding9  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives fixed positions 8 to 10 of the bindings array to views found by id; positions 0 to 7
     * are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.scrolling_container, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.stream_loading_indicator18, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 10);
    }
    // Dirty bits: 0x1 title, 0x2 excluded broadcasters, 0x4 expanded state, 0x8 cast connected,
    // 0x10 queue index, 0x20 cast available, 0x40 show name, 0x80 player, 0x100 full rebind;
    // higher bits record which branch of a conditional was taken.
    private long mDirtyFlags;

    public MiniPlayerBinding10(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 11 entries, indices 0 to 10, which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MiniPlayerBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData observer slots, matching onFieldChange cases 0 to 6.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with only the full-rebind bit.
        this.mDirtyFlags = -1;
        // executeBindings calls mBindingComponent.getViewBindingAdapter(), so a component
        // supplying that adapter is required; the check fails at construction instead of at the
        // first bind.
        ensureBindingComponentIsNotNull(ViewBindingAdapter.class);
        // Drops the tags that mapBindings used to locate these eight views.
        this.btnCollapse.setTag(null);
        this.btnMiniCast.setTag(null);
        this.btnMiniToggle.setTag(null);
        this.title.setTag(null);
        this.imgBroadcast.setTag(null);
        this.itemImage.setTag(null);
        this.rootLayout.setTag(null);
        this.date.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, which touches every bound view.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x100 and schedules a pass; every view update in
     * executeBindings is guarded by a mask containing 0x100, so the next pass refreshes all of
     * them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a LiveData registered in a slot emits, with localFieldId equal to that slot; a
     * true result makes the binding schedule a rebind. Unknown slots return false and change
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelExcludedBroadcasters((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePlayerIsExpanded((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCastConnected((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelQueueIndex((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCastAvailable((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Like every handler below, it reacts only to fieldId 0, a change of the
     * whole observed object; any other id returns false and leaves the bits alone.
     */
    private boolean onChangePlayerIsExpanded(androidx.lifecycle.LiveData<Boolean> PlayerIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; the LiveData in this slot comes from getChannelLogo in executeBindings.
     */
    private boolean onChangeViewModelQueueIndex(androidx.lifecycle.LiveData<Integer> ViewModelQueueIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8; refreshes the cast icon under mask 0x188.
     */
    private boolean onChangeViewModelCastConnected(LiveData<Boolean> ViewModelCastConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20; re-evaluates the cast button's visibility under mask 0x1a4.
     */
    private boolean onChangeViewModelCastAvailable(LiveData<Boolean> ViewModelCastAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2; the LiveData in this slot comes from isLive and feeds the broadcast image's
     * visibility.
     */
    private boolean onChangeViewModelExcludedBroadcasters(LiveData<Boolean> ViewModelExcludedBroadcasters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40; refreshes the text of the view held as date.
     */
    private boolean onChangeViewModelShowName(LiveData<String> ViewModelShowName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1; refreshes the title text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x80, which almost every mask in executeBindings includes. A new model therefore
     * refreshes those views and moves each observer slot onto the new model's LiveData. The call
     * also notifies property id 22 and schedules the pass.
     */
    @Override
    public void setPlayer(MiniPlayerModel Player) {
        this.player = Player;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Each group of reads and each view update is guarded by a mask of the dirty bits it depends
     * on. Locals of a skipped group get defaults, but the setters guarded by the same masks are
     * skipped too. Bits from 0x200 upward are set only during this pass, to record which side of a
     * conditional was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the change handlers use, so a change
        // arriving mid-pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MiniPlayerModel player = this.player;
        LiveData<Boolean> playerIsExpanded;
        Boolean playerIsExpandedValue;
        boolean isExpanded;
        boolean expandedValue;
        String expandDescription;
        NowPlayingViewModel viewModel;
        String viewModelTitle;
        Drawable castIconDrawable;
        int viewModelQueueIndex;
        ViewBindings viewModelImageBinding;
        boolean viewModelCastAvailable;
        String viewModelShowName;
        boolean notExpanded;

        // 0x1ff covers the input bits 0x1 through 0x100; at this point no branch bits exist yet.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Reads the sheet-expanded state when the player, a full rebind, its own LiveData
            // (0x4) or slot 1's LiveData (0x2) changed, because the broadcast image's visibility
            // combines the two. Example: a title-only change, 0x1 & 0x186, is 0, so this block is
            // skipped.
            long expandedFlags = dirtyFlags & 0x186L;
            if (expandedFlags != 0) {
                if (player != null) {
                    playerIsExpanded = player.getSheetExpanded();
                } else {
                    playerIsExpanded = null;
                }
                // Moves the slot-2 observer onto the current LiveData; passing null leaves the
                // slot unobserved.
                updateLiveDataRegistration(2, playerIsExpanded);
                if (playerIsExpanded != null) {
                    playerIsExpandedValue = playerIsExpanded.getValue();
                } else {
                    playerIsExpandedValue = null;
                }
                // safeUnbox turns a null value into false, so a missing or empty expanded LiveData
                // counts as collapsed.
                isExpanded = ViewDataBinding.safeUnbox(playerIsExpandedValue);
                if (expandedFlags != 0) {
                    // Branch bit 0x4000 for expanded, which later enables reading slot 1's
                    // LiveData; 0x2000 for collapsed.
                    if (isExpanded) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Mask 0x184 leaves out 0x2, so a change to slot 1 alone doesn't touch the
                // collapse button's text or the toggle's visibility.
                long descriptionFlags = dirtyFlags & 0x184L;
                if (descriptionFlags != 0) {
                    // The play/pause toggle is to be shown only while the sheet is collapsed.
                    notExpanded = ViewDataBinding.safeUnbox(!isExpanded);
                } else {
                    notExpanded = false;
                }
                if (descriptionFlags != 0) {
                    expandedValue = ViewDataBinding.safeUnbox(playerIsExpandedValue);
                    if (descriptionFlags != 0) {
                        if (expandedValue) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // Expanded picks the collapse_player string and collapsed picks expand_player;
                    // a null expanded value gives expand_player.
                    expandDescription = this.btnCollapse.getResources()
                            .getString(expandedValue ? nl.obleria.npo.luister.R.string.collapse_player
                            : nl.obleria.npo.luister.R.string.expand_player);
                } else {
                    expandedValue = false;
                    expandDescription = null;
                }
            } else {
                isExpanded = false;
                notExpanded = false;
                expandedValue = false;
                expandDescription = null;
                playerIsExpanded = null;
                playerIsExpandedValue = null;
            }
            // 0x1fd is every input bit except 0x2; for that case alone, the 0x4000 block fetches
            // the view model itself.
            if ((dirtyFlags & 0x1fdL) != 0) {
                if (player != null) {
                    viewModel = player.getViewModel();
                } else {
                    viewModel = null;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<String> viewModelTitleData;
                    if (viewModel != null) {
                        viewModelTitleData = viewModel.getTitle();
                    } else {
                        viewModelTitleData = null;
                    }
                    updateLiveDataRegistration(0, viewModelTitleData);
                    if (viewModelTitleData != null) {
                        viewModelTitle = viewModelTitleData.getValue();
                    } else {
                        viewModelTitle = null;
                    }
                } else {
                    viewModelTitle = null;
                }
                // Cast icon is read when the player, a full rebind or slot 3 (0x8) changed.
                long castConnectedFlags = dirtyFlags & 0x188L;
                if (castConnectedFlags != 0) {
                    LiveData<Boolean> viewModelCastConnectedData;
                    if (viewModel != null) {
                        viewModelCastConnectedData = viewModel.getCastConnected();
                    } else {
                        viewModelCastConnectedData = null;
                    }
                    updateLiveDataRegistration(3, viewModelCastConnectedData);
                    boolean viewModelCastConnected = ViewDataBinding.safeUnbox(
                            viewModelCastConnectedData != null ? viewModelCastConnectedData.getValue() : null);
                    if (castConnectedFlags != 0) {
                        // Branch bit 0x10000 for connected, 0x8000 for not connected.
                        dirtyFlags |= viewModelCastConnected ? 0x10000L : 0x8000L;
                    }
                    Context context;
                    int castIconId;
                    if (viewModelCastConnected) {
                        context = this.btnMiniCast.getContext();
                        castIconId = nl.obleria.npo.luister.R.drawable.ic_cast_connected;
                    } else {
                        context = this.btnMiniCast.getContext();
                        castIconId = nl.obleria.npo.luister.R.drawable.ic_cast_not_connected;
                    }
                    // Resolves the drawable through AppCompatResources from the button's context:
                    // ic_cast_connected when connected, else ic_cast_not_connected.
                    castIconDrawable = AppCompatResources.getDrawable(context, castIconId);
                } else {
                    castIconDrawable = null;
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    LiveData<Integer> viewModelQueueIndexData;
                    if (viewModel != null) {
                        viewModelQueueIndexData = viewModel.getChannelLogo();
                    } else {
                        viewModelQueueIndexData = null;
                    }
                    updateLiveDataRegistration(4, viewModelQueueIndexData);
                    // A null LiveData or value becomes index 0 through safeUnbox.
                    viewModelQueueIndex = ViewDataBinding.safeUnbox(
                            viewModelQueueIndexData != null ? viewModelQueueIndexData.getValue() : null);
                } else {
                    viewModelQueueIndex = 0;
                }
                // This value is not observed through a slot, so it is reread only when the player
                // changes or on a full rebind (0x180).
                viewModelImageBinding = (dirtyFlags & 0x180L) != 0 && viewModel != null ? viewModel.getTogglePlayOrPause() : null;
                // 0x1a4 includes 0x4 because the cast button's visibility depends on both cast
                // availability and the sheet-expanded value.
                long castAvailableFlags = dirtyFlags & 0x1a4L;
                if (castAvailableFlags != 0) {
                    LiveData<Boolean> viewModelCastAvailableData;
                    if (viewModel != null) {
                        viewModelCastAvailableData = viewModel.getCastAvailable();
                    } else {
                        viewModelCastAvailableData = null;
                    }
                    updateLiveDataRegistration(5, viewModelCastAvailableData);
                    viewModelCastAvailable = ViewDataBinding.safeUnbox(
                            viewModelCastAvailableData != null ? viewModelCastAvailableData.getValue() : null);
                    if (castAvailableFlags != 0) {
                        // 0x400 marks cast available; it makes the pass reread the expanded value
                        // below in case the expanded block was skipped.
                        if (viewModelCastAvailable) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                } else {
                    viewModelCastAvailable = false;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    LiveData<String> viewModelShowNameData;
                    if (viewModel != null) {
                        viewModelShowNameData = viewModel.getShowName();
                    } else {
                        viewModelShowNameData = null;
                    }
                    updateLiveDataRegistration(6, viewModelShowNameData);
                    if (viewModelShowNameData != null) {
                        viewModelShowName = viewModelShowNameData.getValue();
                    } else {
                        viewModelShowName = null;
                    }
                } else {
                    viewModelShowName = null;
                }
            } else {
                viewModelShowName = null;
                castIconDrawable = null;
                viewModelQueueIndex = 0;
                viewModelCastAvailable = false;
                viewModelTitle = null;
                viewModelImageBinding = null;
                viewModel = null;
            }
        } else {
            // Reached only when no bit was set, in which case every update below is skipped.
            expandDescription = null;
            viewModelShowName = null;
            castIconDrawable = null;
            viewModelQueueIndex = 0;
            playerIsExpanded = null;
            viewModelCastAvailable = false;
            notExpanded = false;
            viewModelTitle = null;
            viewModelImageBinding = null;
            viewModel = null;
            playerIsExpandedValue = null;
            isExpanded = false;
            expandedValue = false;
        }
        // Example: only cast availability changed (dirty 0x20). The expanded block was skipped, so
        // expandedValue is still false. If the cast LiveData now holds true, 0x400 is set, and
        // here the sheet-expanded LiveData is read and re-registered so the button's visibility
        // uses the real value.
        if ((dirtyFlags & 0x400L) != 0) {
            if (player != null) {
                playerIsExpanded = player.getSheetExpanded();
            }
            updateLiveDataRegistration(2, playerIsExpanded);
            // Without a LiveData, falls back to the value read earlier, which safeUnbox turns into
            // false when null.
            expandedValue = ViewDataBinding.safeUnbox(playerIsExpanded != null ? playerIsExpanded.getValue() : playerIsExpandedValue);
            if ((dirtyFlags & 0x184L) != 0) {
                dirtyFlags |= expandedValue ? 0x40000L : 0x20000L;
            }
        }
        boolean viewModelExcludedBroadcasters;
        // Set only when the sheet was read as expanded; otherwise slot 1's value stays false and
        // its registration is left as it was during this pass.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (player != null) {
                // Fetched again because the view-model block may have been skipped; for example,
                // dirty 0x2 alone is excluded by 0x1fd.
                viewModel = player.getViewModel();
            }
            LiveData<Boolean> viewModelExcludedBroadcastersData;
            if (viewModel != null) {
                viewModelExcludedBroadcastersData = viewModel.isLive();
            } else {
                viewModelExcludedBroadcastersData = null;
            }
            updateLiveDataRegistration(1, viewModelExcludedBroadcastersData);
            viewModelExcludedBroadcasters = ViewDataBinding.safeUnbox(
                    viewModelExcludedBroadcastersData != null ? viewModelExcludedBroadcastersData.getValue() : null);
        } else {
            viewModelExcludedBroadcasters = false;
        }
        long castButtonFlags = dirtyFlags & 0x1a4L;
        int castButtonVisibility;
        if (castButtonFlags != 0) {
            // The button ends up VISIBLE only when cast is available and the expanded value is
            // true, otherwise GONE. Example: available true with the sheet collapsed gives GONE.
            if (!viewModelCastAvailable) {
                expandedValue = false;
            }
            if (castButtonFlags != 0) {
                // Branch bit 0x1000 for visible, 0x800 for gone.
                dirtyFlags |= expandedValue ? 0x1000L : 0x800L;
            }
            if (!expandedValue) {
                castButtonVisibility = View.GONE;
            } else {
                castButtonVisibility = View.VISIBLE;
            }
        } else {
            // Not applied: the setVisibility call below is guarded by the same mask.
            castButtonVisibility = 0;
        }
        long artworkFlags = dirtyFlags & 0x186L;
        // The broadcast image is visible only when the sheet is expanded and slot 1's value is
        // true; a collapsed sheet gives false without reading slot 1.
        boolean artworkVisible = artworkFlags != 0 ? isExpanded ? viewModelExcludedBroadcasters : false : false;

        if ((dirtyFlags & 0x184L) != 0) {
            // The content description is set only when the build SDK int is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.btnCollapse.setContentDescription(expandDescription);
            }
            // Toggle visibility follows notExpanded through the project's setVisible adapter.
            ViewBindingAdaptersKt.setVisible(this.btnMiniToggle, notExpanded);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnMiniCast, castIconDrawable);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            this.btnMiniCast.setVisibility(castButtonVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Hands the toggle button and the ViewBindings object to the component-supplied
            // adapter; null is passed when the view model is null.
            mBindingComponent.getViewBindingAdapter().bindView(this.btnMiniToggle, viewModelImageBinding);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The slot-4 integer from getChannelLogo goes to the broadcast image through
            // setImageIndex.
            ViewBindingAdaptersKt.setImageIndex(this.imgBroadcast, viewModelQueueIndex);
        }
        if (artworkFlags != 0) {
            ViewBindingAdaptersKt.setVisible(this.imgBroadcast, artworkVisible);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full rebind: the first pass or invalidateAll. All arguments are
            // constants, so a player change does not repeat this call.
            ViewBindingAdaptersKt.loadImage(this.itemImage, null, false, "1to1", null, null, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The show name from slot 6 is written into the view held as date.
            TextViewBindingAdapter.setText(this.date, viewModelShowName);
        }
    }

    /**
     * No variable ids are handled, so every call returns false; this binding gets its model
     * through setPlayer.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
