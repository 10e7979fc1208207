/*
 * Binds a now-playing info layout to a NowPlayingViewModel given through setPlayer. Eight of the
 * model's LiveData are observed in slots 0 to 7, and each slot sets its own bit through
 * onFieldChange. setPlayer sets 0x100 and invalidateAll sets 0x200. executeBindings clears the
 * bits under the lock, rereads only the LiveData whose mask matches, and writes texts and
 * visibilities. The isLive value switches between two view groups, and the description and
 * duration label are joined into one text.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlayerBinding4 extends PlayerInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives fixed positions 15 to 22 of the 23-entry bindings array to views found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image_overlay, 15);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_episode_play_progress, 16);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image_overlay_live_radio, 17);
        sViewsWithIds.put(com.google.firebase.R.id.title, 18);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.artist, 19);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.current_show, 20);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.add_to_spotify, 21);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.spotify_logo, 22);
    }
    // Dirty bits: 0x1 excluded broadcasters, 0x2 duration label, 0x4 duration text, 0x8 show name,
    // 0x10 description, 0x20 source text, 0x40 remaining text, 0x80 status, 0x100 player, 0x200 full rebind.
    private long mDirtyFlags;
    /**
     * The view at position 12, which the superclass constructor call does not take; it shows the
     * text from getShowPresenter.
     */
    private final TextView mboundView12;

    public PlayerBinding4(DataBindingComponent bindingComponent, View[] roots) {
        // Maps over all the layout's top-level views; the superclass receives roots[0] as its root
        // and 8 as the observer slot count.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 23, sIncludes, sViewsWithIds));
    }
    private PlayerBinding4(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 8
            , (android.widget.TextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Replaced right away by invalidateAll's single bit.
        this.mDirtyFlags = -1;
        this.titleCard.setTag(null);
        this.durationText.setTag(null);
        this.artwork.setTag(null);
        this.remainingText.setTag(null);
        this.guideline.setTag(null);
        this.artworkCard.setTag(null);
        this.infoCard.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.infoText.setTag(null);
        this.infoLayout.setTag(null);
        this.emptyText.setTag(null);
        this.scrollView.setTag(null);
        this.descriptionText.setTag(null);
        this.tagsLayout.setTag(null);
        this.sourceText.setTag(null);
        // Tags every root view with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Every view mask in executeBindings includes 0x300, so setting 0x200 refreshes every bound
     * view on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Slots 0 to 7 map to bits 0x1 through 0x80 in order; each slot is the one passed to
     * updateLiveDataRegistration for that LiveData in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLive((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDurationLabel((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDurationText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowName((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSourceText((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelRemainingText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelStatus((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, filled from isLive. Like every handler below, it reacts only to fieldId 0, a change
     * of the whole LiveData; other ids return false.
     */
    private boolean onChangeViewModelIsLive(LiveData<Boolean> ViewModelIsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 shares the infoText mask 0x312 with the description bit 0x10.
     */
    private boolean onChangeViewModelDurationLabel(LiveData<String> ViewModelDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationText(LiveData<String> ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowName(LiveData<String> ViewModelShowName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the LiveData from getNowPlayingText; its bit 0x20 refreshes sourceText.
     */
    private boolean onChangeViewModelSourceText(LiveData<String> ViewModelSourceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getEndTime's LiveData, whose text goes to two views.
     */
    private boolean onChangeViewModelRemainingText(LiveData<String> ViewModelRemainingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData<String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100, which every group mask includes, so each slot is re-registered against the new
     * model's LiveData. With a null model every slot is left unobserved and every text is set to
     * null.
     */
    @Override
    public void setPlayer(NowPlayingViewModel Player) {
        this.player = Player;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bits are taken and cleared under the same lock as the handlers, so changes during the pass
     * schedule another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NowPlayingViewModel player = this.player;
        // Set only inside the isLive block, whose mask 0x301 also guards the visibility setters
        // that use it.
        boolean viewModelIsLiveSafeUnbox1 = false;
        boolean viewModelIsLiveSafeUnbox;
        String viewModelShowName;
        String viewModelSourceText;
        String viewModelRemainingText;
        String viewModelStatus;
        String viewModelDescriptionDurationLabel;
        String viewModelDurationText;

        // 0x3ff covers all ten input bits; zero means nothing changed.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> viewModelIsLive;
                if (player != null) {
                    viewModelIsLive = player.isLive();
                } else {
                    viewModelIsLive = null;
                }
                updateLiveDataRegistration(0, viewModelIsLive);
                // A null LiveData or value counts as false through safeUnbox.
                viewModelIsLiveSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLive != null ? viewModelIsLive.getValue() : null);
                // Complement of the isLive value; a null value gives false above and so true here.
                viewModelIsLiveSafeUnbox1 = ViewDataBinding.safeUnbox(!viewModelIsLiveSafeUnbox);
            } else {
                viewModelIsLiveSafeUnbox = false;
            }
            // Both LiveData are read together because infoText shows their concatenation, so a
            // change to either one, bit 0x2 or bit 0x10, refreshes it.
            if ((dirtyFlags & 0x312L) != 0) {
                LiveData<String> viewModelDurationLabel;
                LiveData viewModelDescription;
                if (player != null) {
                    viewModelDurationLabel = player.getDurationInMinutes();
                    viewModelDescription = player.getDescription();
                } else {
                    viewModelDurationLabel = null;
                    viewModelDescription = null;
                }
                updateLiveDataRegistration(1, viewModelDurationLabel);
                updateLiveDataRegistration(4, viewModelDescription);
                String viewModelDurationLabelValue = viewModelDurationLabel != null ? viewModelDurationLabel.getValue() : null;
                // Plain string concatenation with the description first, the duration label second
                // and no separator; a null part becomes the text null. Example: Jazz and 45 give
                // Jazz45.
                viewModelDescriptionDurationLabel = (viewModelDescription != null ? (String) viewModelDescription.getValue() : null) + viewModelDurationLabelValue;
            } else {
                viewModelDescriptionDurationLabel = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> viewModelDurationTextData;
                if (player != null) {
                    viewModelDurationTextData = player.getDurationText();
                } else {
                    viewModelDurationTextData = null;
                }
                updateLiveDataRegistration(2, viewModelDurationTextData);
                if (viewModelDurationTextData != null) {
                    viewModelDurationText = viewModelDurationTextData.getValue();
                } else {
                    viewModelDurationText = null;
                }
            } else {
                viewModelDurationText = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> viewModelShowNameData;
                if (player != null) {
                    viewModelShowNameData = player.getShowName();
                } else {
                    viewModelShowNameData = null;
                }
                updateLiveDataRegistration(3, viewModelShowNameData);
                if (viewModelShowNameData != null) {
                    viewModelShowName = viewModelShowNameData.getValue();
                } else {
                    viewModelShowName = null;
                }
            } else {
                viewModelShowName = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> viewModelSourceTextData;
                if (player != null) {
                    viewModelSourceTextData = player.getNowPlayingText();
                } else {
                    viewModelSourceTextData = null;
                }
                updateLiveDataRegistration(5, viewModelSourceTextData);
                if (viewModelSourceTextData != null) {
                    viewModelSourceText = viewModelSourceTextData.getValue();
                } else {
                    viewModelSourceText = null;
                }
            } else {
                viewModelSourceText = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> viewModelRemainingTextData;
                if (player != null) {
                    viewModelRemainingTextData = player.getEndTime();
                } else {
                    viewModelRemainingTextData = null;
                }
                updateLiveDataRegistration(6, viewModelRemainingTextData);
                if (viewModelRemainingTextData != null) {
                    viewModelRemainingText = viewModelRemainingTextData.getValue();
                } else {
                    viewModelRemainingText = null;
                }
            } else {
                viewModelRemainingText = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelStatusData;
                if (player != null) {
                    viewModelStatusData = player.getShowPresenter();
                } else {
                    viewModelStatusData = null;
                }
                updateLiveDataRegistration(7, viewModelStatusData);
                if (viewModelStatusData != null) {
                    viewModelStatus = viewModelStatusData.getValue();
                } else {
                    viewModelStatus = null;
                }
            } else {
                viewModelStatus = null;
            }
        } else {
            // Reached only when no bit was set, in which case every setter below is skipped.
            viewModelIsLiveSafeUnbox = false;
            viewModelStatus = null;
            viewModelRemainingText = null;
            viewModelDescriptionDurationLabel = null;
            viewModelShowName = null;
            viewModelSourceText = null;
            viewModelDurationText = null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelDurationText);
        }
        // The end-time string is shown in both remainingText and emptyText.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.remainingText, viewModelRemainingText);
            TextViewBindingAdapter.setText(this.emptyText, viewModelRemainingText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // These views form two complementary groups. artworkCard, infoLayout, scrollView and
            // descriptionText show when excluded broadcasters is false, while infoCard and
            // tagsLayout show when it is true.
            ViewBindingAdaptersKt.setVisible(this.artworkCard, viewModelIsLiveSafeUnbox1);
            ViewBindingAdaptersKt.setVisible(this.infoCard, viewModelIsLiveSafeUnbox);
            ViewBindingAdaptersKt.setVisible(this.infoLayout, viewModelIsLiveSafeUnbox1);
            ViewBindingAdaptersKt.setVisible(this.scrollView, viewModelIsLiveSafeUnbox1);
            ViewBindingAdaptersKt.setVisible(this.descriptionText, viewModelIsLiveSafeUnbox1);
            ViewBindingAdaptersKt.setVisible(this.tagsLayout, viewModelIsLiveSafeUnbox);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The text from getShowPresenter goes into the view at position 12.
            TextViewBindingAdapter.setText(this.mboundView12, viewModelStatus);
        }
        if ((dirtyFlags & 0x312L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, viewModelDescriptionDurationLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The show name is written to descriptionText.
            TextViewBindingAdapter.setText(this.descriptionText, viewModelShowName);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.sourceText, viewModelSourceText);
        }
    }

    /**
     * No variable ids are handled, so every call returns false; the model arrives through
     * setPlayer.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
