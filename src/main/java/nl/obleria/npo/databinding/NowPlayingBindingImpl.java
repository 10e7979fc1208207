/*
 * Renders one now-playing row from a NowPlayingItemViewModel. Track name, performer, time text and
 * artist name go into four TextViews, the cover URL into an ImageView, and a live flag picks
 * highlight or default colours. Two LiveData values, hasDescription and spotifyAvailable, are
 * observed in local slots 0 and 1 and toggle subtitle and close-button visibility. Observers,
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and redoes only the groups whose mask
 * overlaps them.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.NowPlaying;
import nl.obleria.npo.data.model.Track;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.visual.NowPlayingItemViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

/**
 * Binds one now-playing row to a NowPlayingItemViewModel. The click on closeButton opens the view
 * model's popup menu, anchored on closeButton.
 */
public class NowPlayingBindingImpl extends VisualControlsBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expression land in slots 7 and 8; slots 0 to 6 are the
        // tagged views.
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView imageView;
    /**
     * onViewClicked reads mViewModel at click time, so this one listener serves every view model
     * set later. executeBindings attaches it only on a pass with bit 0x8.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 hasDescription changed, 0x2 spotifyAvailable changed, 0x4 view model replaced, 0x8
     * full invalidation. Higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NowPlayingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private NowPlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the LiveData slots 0 and 1 that executeBindings
        // registers with updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[8], (androidx.cardview.widget.CardView) bindings[7], (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.currentTimeText.setTag(null);
        this.totalTimeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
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
            // Only bit 0x8 is set, yet every mask in executeBindings (0xd, 0xc, 0xe, 0x8) includes
            // it, so a full pass rewrites every view and attaches the click listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; a true
        // return asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDataIndex0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeDataIndex1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * data.hasDescription - 0
     */
    private boolean onChangeDataIndex0(androidx.lifecycle.LiveData<java.lang.Boolean> dataHasDescription, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, sets bit 0x1. For example,
        // a new hasDescription value makes the next pass match mask 0xd, which updates only
        // subtitleText visibility.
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
     * data.spotifyAvailable - 1
     */
    private boolean onChangeDataIndex1(androidx.lifecycle.LiveData<java.lang.Boolean> dataSpotifyAvailable, int fieldId) {
        // Bit 0x2 falls only in mask 0xe, so a spotifyAvailable change re-reads that LiveData and
        // updates closeButton visibility without touching texts, colours or the image.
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

    @Override
    public void setViewModel(NowPlayingItemViewModel viewModel) {
        // The model is stored before 0x4 is set, so the next pass reads the new one. 0x4 lies in
        // masks 0xd, 0xc and 0xe, so all three groups and both LiveData registrations are redone,
        // but the click listener is not reattached.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceView, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull;
        nl.obleria.npo.player.visual.NowPlayingItemViewModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model turns the click into a no-op.
        if (viewModelJavaLangObjectNull) {
            viewModel.showPopupMenu(closeButton);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock lets a change that arrives during this pass set
        // fresh bits, which lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingItemViewModel viewModel = mViewModel;
        boolean dataHasDescription = false;
        int dataHasDescriptionViewGONEViewVISIBLE = 0;
        java.lang.String dataTimeText = null;
        java.lang.String viewModelArtistName = null;
        java.lang.String viewModelArtistNameLowerCase = null;
        int rootLayoutBackgroundColor = 0;
        NowPlaying dataNowPlaying = null;
        int subtitleTextColor = 0;
        int totalTimeTextColor = 0;
        boolean spotifyAvailable = false;
        java.lang.String viewModelTrackName = null;
        java.lang.String viewModelTrackNameLowerCase = null;
        int titleTextColor = 0;
        int viewSpotifyAvailableViewGONEViewVISIBLE = 0;
        int currentTimeTextColor = 0;
        boolean isLive = false;
        java.lang.String dataTrackPerformer = null;
        java.lang.String dataTrackPerformerLowerCase = null;
        LiveData<java.lang.Boolean> hasDescriptionData = null;
        java.lang.String viewModelCoverUrl = null;
        LiveData<java.lang.Boolean> spotifyAvailableData = null;

        // Mask groups: 0xd (hasDescription, model, invalidate) drives subtitle visibility, 0xc
        // (model, invalidate) drives texts, colours and image, and 0xe (spotifyAvailable, model,
        // invalidate) drives close-button visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    hasDescriptionData = viewModel.getHasDescription();
                }
                // Slot 0 is re-pointed at the current LiveData. With a null view model, it stays
                // null.
                updateLiveDataRegistration(0, hasDescriptionData);
                // safeUnbox turns a null LiveData or a null value into false, so subtitleText
                // stays hidden until hasDescription reports true.
                dataHasDescription = androidx.databinding.ViewDataBinding.safeUnbox(hasDescriptionData != null ? hasDescriptionData.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (dataHasDescription) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                dataHasDescriptionViewGONEViewVISIBLE = (dataHasDescription) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                Track dataNowPlayingTrack = null;
                // With a null view model every getter is skipped: texts stay null and isLive stays
                // false, which selects the default colours.
                if (viewModel != null) {
                    dataTimeText = viewModel.getTimeText();
                    dataNowPlaying = viewModel.getNowPlaying();
                    viewModelCoverUrl = viewModel.getCoverUrl();
                    viewModelArtistName = viewModel.getArtistName();
                    viewModelTrackName = viewModel.getTrackName();
                    isLive = viewModel.getLive();
                }
                // These branch bits record which side of each isLive choice was taken; they are
                // set only on the local copy.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The performer comes from the NowPlaying object's track, not from the view model
                // directly; a null NowPlaying or track leaves subtitleText's text null.
                if (dataNowPlaying != null) {
                    dataNowPlayingTrack = dataNowPlaying.getTrack();
                }
                // Example: isLive true gives now_playing_item_background_highlight behind the row
                // and item_title_color_playing on all four texts. False gives the default
                // background and item_played_default_text_color.
                rootLayoutBackgroundColor = isLive ? getColorFromResource(rootLayout, R.color.now_playing_item_background_highlight) : getColorFromResource(rootLayout, R.color.now_playing_item_background_default);
                titleTextColor = isLive ? getColorFromResource(titleText, R.color.item_title_color_playing) : getColorFromResource(titleText, R.color.item_played_default_text_color);
                subtitleTextColor = isLive ? getColorFromResource(subtitleText, R.color.item_title_color_playing) : getColorFromResource(subtitleText, R.color.item_played_default_text_color);
                currentTimeTextColor = isLive ? getColorFromResource(currentTimeText, R.color.item_title_color_playing) : getColorFromResource(currentTimeText, R.color.item_played_default_text_color);
                totalTimeTextColor = isLive ? getColorFromResource(totalTimeText, R.color.item_title_color_playing) : getColorFromResource(totalTimeText, R.color.item_played_default_text_color);
                // The lower-cased copies are used only for content descriptions; null names stay
                // null.
                if (viewModelArtistName != null) {
                    viewModelArtistNameLowerCase = viewModelArtistName.toLowerCase();
                }
                if (viewModelTrackName != null) {
                    viewModelTrackNameLowerCase = viewModelTrackName.toLowerCase();
                }
                if (dataNowPlayingTrack != null) {
                    dataTrackPerformer = dataNowPlayingTrack.getPerformer();
                }
                if (dataTrackPerformer != null) {
                    dataTrackPerformerLowerCase = dataTrackPerformer.toLowerCase();
                }

            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    spotifyAvailableData = viewModel.getSpotifyAvailable();
                }
                // As with slot 0, re-pointing slot 1 drops any observation of a previous view
                // model's LiveData.
                updateLiveDataRegistration(1, spotifyAvailableData);
                spotifyAvailable = androidx.databinding.ViewDataBinding.safeUnbox(spotifyAvailableData != null ? spotifyAvailableData.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (spotifyAvailable) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewSpotifyAvailableViewGONEViewVISIBLE = (spotifyAvailable) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // View writes reuse the computation masks, so each view is written only when one of its
        // inputs may have changed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.closeButton.setVisibility(viewSpotifyAvailableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The colour int is wrapped in a drawable before being set as the row background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            // Passes the cover URL to the app's loadImage adapter, with "1to1" and fixed values
            // for the remaining arguments.
            ViewBindingAdaptersKt.loadImage(this.imageView, viewModelCoverUrl,
                    false, "1to1", null,
                    null,
                    false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTrackName);
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataTrackPerformer);
            this.subtitleText.setTextColor(subtitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTimeText, dataTimeText);
            this.currentTimeText.setTextColor(currentTimeTextColor);
            // totalTimeText shows the artist name and currentTimeText the time text, as read from
            // the view model above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTimeText, viewModelArtistName);
            this.totalTimeText.setTextColor(totalTimeTextColor);
            // Content descriptions are set only when getBuildSdkInt reports 4 or higher. The time
            // text is used as is, while the other three are lower-cased.
            if (getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(viewModelTrackNameLowerCase);
                this.subtitleText.setContentDescription(dataTrackPerformerLowerCase);
                this.currentTimeText.setContentDescription(dataTimeText);
                this.totalTimeText.setContentDescription(viewModelArtistNameLowerCase);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when bit 0x8 is set, which only invalidateAll does.
            this.closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Applied last, under mask 0xd, so it follows hasDescription, view-model changes and
            // full invalidation.
            this.subtitleText.setVisibility(dataHasDescriptionViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model has to be supplied through setViewModel.
        return false;
    }
}
