/*
 * Concrete binding for a podcast detail screen. The constructor fills a 29-slot view array and
 * passes most entries to ActivityDetailBinding, keeping the root, title, sort row and play button
 * itself. The base and playlist view model setters and callbacks from five observed slots set bits
 * in mDirtyFlags. executeBindings takes those bits and, mask by mask, reloads the header and
 * divider images, the loader's visibility, the title, and which of the sort, play and meta views
 * are shown. A play-button click emits true on the base view model's toggle state. The included
 * podcast_feed_item_option binding shares pending checks, invalidation, the lifecycle owner and
 * rebind passes.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.esap.core.binding.EnabledSubject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

/**
 * Implements ClickCallback so the IndexedClickListener built in the constructor calls back into
 * onViewClicked.
 */
public class PodcastDetailBinding extends ActivityDetailBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 29 slots: 0 to 7 are views with no entry in the id table below, 8 is the include, and 9
        // to 28 are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The root layout (index 0) includes podcast_feed_item_option. Its binding lands in slot 8
        // and is passed to the superclass as podcastOptionLayout.
        sIncludes.setIncludes(0,
                new String[]{"podcast_feed_item_option"},
                new int[]{8},
                new int[]{nl.obleria.npo.luister.R.layout.podcast_feed_item_option});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.coordinatorLayout, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.appBarLayout, 10);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.top_slider_constraint, 12);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_icon, 13);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.negative_margin_favorite_icon, 14);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_label, 15);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_description, 16);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.sort_label, 17);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.sort_icon, 18);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_bottom_guideline, 19);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_half_guideline, 20);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_quater_guideline, 21);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.start_guideline, 22);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.end_guideline, 23);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.top_guideline, 24);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar_fader, 25);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 26);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.list, 27);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer, 28);
    }

    /**
     * Used by the play button; it is built with index 1, which onViewClicked ignores.
     */
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout sortLayout;
    @NonNull
    private final ImageButton playButton;
    /**
     * Bits: 0x1 include changed, 0x2 playlist loading, 0x4 label, 0x8 title, 0x10 show loading,
     * 0x40 playlist view model set, 0x100 base view model set, 0x200 full invalidate;
     * executeBindings adds higher branch bits to its local copy.
     */
    private long mDirtyFlags;

    public PodcastDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PodcastDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observable slots, then views by slot, e.g. slot 7 as the
        // ContentLoadingProgressBar and slot 8 as the included binding; the three null arguments
        // leave those superclass views null in this binding.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[10], (CollapsingToolbarLayout) bindings[11], (CoordinatorLayout) bindings[9], (Guideline) bindings[23]
                , (ImageView) bindings[1], (Guideline) bindings[19], (Guideline) bindings[20]
                , (Guideline) bindings[21], (ImageView) bindings[13], (TextView) bindings[15]
                , (RecyclerView) bindings[27], (ContentLoadingProgressBar) bindings[7], (MiniPlayerView) bindings[28]
                , null, (Space) bindings[14], (ReadMoreTextView) bindings[16]
                , null, (View) bindings[2], (FeedFragmentBaseBinding) bindings[8]
                , null, (ImageView) bindings[18], (LinearLayout) bindings[6]
                , (TextView) bindings[17], (Guideline) bindings[22], (Toolbar) bindings[26]
                , (View) bindings[25], (Guideline) bindings[24], (ConstraintLayout) bindings[12]
        );
        // invalidateAll at the end replaces this with 0x200.
        this.mDirtyFlags = -1L;
        this.headerImage.setTag(null);
        this.loader.setTag(null);
        // Slots 0, 3, 4 and 5 are kept in this class's private fields.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.sortLayout = (LinearLayout) bindings[4];
        this.sortLayout.setTag(null);
        this.playButton = (ImageButton) bindings[5];
        this.playButton.setTag(null);
        this.divider.setTag(null);
        // Registers the include as a child binding so it rebinds with this one.
        setContainedBinding(this.podcastOptionLayout);
        this.metaLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reports pending work if its own flags are non-zero or the include has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (podcastOptionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, which is part of masks 0x2d2, 0x30c and 0x200, so the next pass
            // recomputes the images, loader, title, visibilities and click listener.
            mDirtyFlags = 512L;
        }
        podcastOptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot. 0 is the included FeedFragmentBaseBinding, 1
        // playlistViewModel.isLoading(), 2 baseViewModel.getLabel(), 3 baseViewModel.getTitle()
        // and 4 showViewModel.isLoading(). Returning true schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFeedOption((nl.obleria.npo.databinding.FeedFragmentBaseBinding) object, fieldId);
            case 1:
                return onChangePlaylistLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeShowLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * 0x4 reaches the image loads through masks 0x30c and 0x304.
     */
    private boolean onChangeLabel(androidx.lifecycle.LiveData<java.lang.String> ObservableField, int fieldId) {
        // Only fieldId 0, the whole-object change id, counts; other ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 reruns only the title text, through 0x30c and 0x308.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 is in 0x2d2, so the loader's visibility is recomputed.
     */
    private boolean onChangePlaylistLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x1 is in no executeBindings mask; returning true still requests a pass, and in it
     * executeBindingsOn updates the include.
     */
    private boolean onChangeFeedOption(nl.obleria.npo.databinding.FeedFragmentBaseBinding FeedFragmentBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is in 0x2d2, so the show loading value is re-read, and the playlist value as well when
     * the show is not loading.
     */
    private boolean onChangeShowLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the include's LiveData observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.podcastOptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBaseViewModel(@Nullable ScreenState baseViewModel) {
        // 0x100 is in masks 0x30c and 0x300, so the next pass re-reads the label, enabled, title
        // and visible values from the new model; notifyPropertyChanged notifies observers of this
        // property.
        this.baseViewModel = baseViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called by the play button's listener; emits true on the toggle state when the base view
     * model and its toggle state are both non-null, and does nothing otherwise.
     */
    @Override
    public final void onViewClicked(int index, View view) {
        // baseViewModel
        ScreenState baseViewModel = this.baseViewModel;
        // baseViewModel != null
        boolean baseViewModelJavaLangObjectNull = false;

        baseViewModelJavaLangObjectNull = (baseViewModel) != (null);
        if (baseViewModelJavaLangObjectNull) {
            // baseViewModel.toggleState
            EnabledSubject<java.lang.Boolean> baseViewModelToggleState = baseViewModel.getToggleState();
            // baseViewModel.toggleState != null
            boolean baseViewModelToggleStateJavaLangObjectNull = false;

            baseViewModelToggleStateJavaLangObjectNull = (baseViewModelToggleState) != (null);
            if (baseViewModelToggleStateJavaLangObjectNull) {
                baseViewModelToggleState.emitValue(true);
            }
        }
    }

    /**
     * Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    @Override
    public void setPlayerViewModel(@Nullable NowPlayingViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
    }

    @Override
    public void setPlaylistViewModel(@Nullable PlaylistDetailViewModel playlistViewModel) {
        // 0x40 is in 0x2d2, so the next pass recomputes the loader from the new playlist model;
        // notifyPropertyChanged notifies this property's observers.
        this.playlistViewModel = playlistViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during the pass wait for the next
        // one; the later branch bits go only into this local copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the three models once so the whole pass works from one snapshot.
        PlaylistDetailViewModel playlistViewModel = this.playlistViewModel;
        ShowDetailViewModel showViewModel = this.showViewModel;
        ScreenState baseViewModel = this.baseViewModel;
        boolean isLoading = false;
        java.lang.String baseViewModelLabelValue = null;
        // !baseViewModel.isEnabled
        boolean baseViewModelIsEnabledNot = false;
        java.lang.String baseViewModelTitleValue = null;
        // baseViewModel.isVisible ? View.VISIBLE : View.GONE
        int baseViewModelIsVisibleViewVISIBLEViewGone = 0;
        // !baseViewModel.isVisible ? View.VISIBLE : View.GONE
        int baseViewModelIsVisibleViewGoneViewVISIBLE = 0;
        boolean viewModelIsLoading = false;

        // 0x2d2 is 0x200 | 0x80 | 0x40 | 0x10 | 0x2, which covers a full invalidate, a new
        // playlist model, either loading LiveData, or bit 0x80.
        if ((dirtyFlags & 0x2d2L) != 0) {
            LiveData<java.lang.Boolean> showViewModelIsLoading = null;
            if (showViewModel != null) {
                // read showViewModel.isLoading
                showViewModelIsLoading = showViewModel.isLoading();
            }
            // Observes the show's loading LiveData in slot 4 so changes reach onChangeShowLoading;
            // a null model registers null.
            updateLiveDataRegistration(4, showViewModelIsLoading);

            // safeUnbox turns a missing or null value into false.
            isLoading = ViewDataBinding.safeUnbox(showViewModelIsLoading != null ? showViewModelIsLoading.getValue() : null);
            if ((dirtyFlags & 0x2d2L) != 0) {
                // 0x4000 marks the show as not loading, which is what makes the playlist value get
                // read below.
                if (isLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        // Runs for a full invalidate, a new base model, or a title or label change.
        if ((dirtyFlags & 0x30cL) != 0) {

            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<java.lang.String> baseViewModelLabel = null;
                boolean baseViewModelIsEnabled = false;
                if (baseViewModel != null) {
                    // read baseViewModel.label
                    baseViewModelLabel = baseViewModel.getLabel();
                    // read baseViewModel.isEnabled
                    baseViewModelIsEnabled = baseViewModel.getEnabled();
                }
                // Slot 2 observes the label so a new value calls onChangeLabel.
                updateLiveDataRegistration(2, baseViewModelLabel);
                if ((dirtyFlags & 0x304L) != 0) {
                    if (baseViewModelIsEnabled) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                if (baseViewModelLabel != null) {
                    baseViewModelLabelValue = baseViewModelLabel.getValue();
                }
                // Only the header image call receives this inverted enabled flag.
                baseViewModelIsEnabledNot = !baseViewModelIsEnabled;
            }

            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<java.lang.String> baseViewModelTitle = null;
                if (baseViewModel != null) {
                    // read baseViewModel.title
                    baseViewModelTitle = baseViewModel.getTitle();
                }
                // Slot 3 observes the title so changes reach onChangeTitle.
                updateLiveDataRegistration(3, baseViewModelTitle);

                if (baseViewModelTitle != null) {
                    baseViewModelTitleValue = baseViewModelTitle.getValue();
                }
            }

            if ((dirtyFlags & 0x300L) != 0) {
                boolean baseViewModelIsVisible = false;
                if (baseViewModel != null) {
                    // read baseViewModel.isVisible
                    baseViewModelIsVisible = baseViewModel.getVisible();
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (baseViewModelIsVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Example: getVisible() true gives VISIBLE for the sort row and play button and
                // GONE for the meta layout; a null base model counts as false and gives the
                // reverse.
                baseViewModelIsVisibleViewVISIBLEViewGone = baseViewModelIsVisible ? View.VISIBLE : View.GONE;

                boolean baseViewModelIsVisibleNot = !baseViewModelIsVisible;
                if ((dirtyFlags & 0x300L) != 0) {
                    if (baseViewModelIsVisibleNot) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                baseViewModelIsVisibleViewGoneViewVISIBLE = baseViewModelIsVisibleNot ? View.VISIBLE : View.GONE;
            }
        }

        // Reached only when the show is not loading; the playlist loading LiveData is then
        // registered in slot 1 and read, with null counting as false.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<java.lang.Boolean> playlistViewModelIsLoading = null;
            if (playlistViewModel != null) {
                // read playlistViewModel.isLoading
                playlistViewModelIsLoading = playlistViewModel.isLoading();
            }
            updateLiveDataRegistration(1, playlistViewModelIsLoading);

            viewModelIsLoading = ViewDataBinding.safeUnbox(playlistViewModelIsLoading != null ? playlistViewModelIsLoading.getValue() : null);
        }
        // Show loading wins; otherwise the playlist value stands. Example: show null and playlist
        // true gives true, while show true skips the playlist read and gives true. Outside 0x2d2
        // the value is not used.
        if ((dirtyFlags & 0x2d2L) != 0) {
            // showViewModel.isLoading ? true : playlistViewModel.isLoading
            if (isLoading) {
                viewModelIsLoading = true;
            }
        } else {
            viewModelIsLoading = false;
        }

        // Both image calls receive the current label value; the header call also gets the inverted
        // enabled flag and the header view itself as a further argument.
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.headerImage, baseViewModelLabelValue, baseViewModelIsEnabledNot,
                    null, null, this.headerImage, false, null, false, null, null);
            ViewBindingAdaptersKt.loadImage((ShapeableImageView) this.divider, baseViewModelLabelValue, false, "1to1",
                    null, null, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x2d2L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.loader, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, baseViewModelTitleValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.sortLayout.setVisibility(baseViewModelIsVisibleViewVISIBLEViewGone);
            this.playButton.setVisibility(baseViewModelIsVisibleViewVISIBLEViewGone);
            this.metaLayout.setVisibility(baseViewModelIsVisibleViewGoneViewVISIBLE);
        }
        // 0x200 is set by invalidateAll, which the constructor calls, so the listener is attached
        // on the first pass.
        if ((dirtyFlags & 0x200L) != 0) {
            this.playButton.setOnClickListener(this.clickListener);
        }
        // Runs the include's own pending bindings at the end of the pass.
        executeBindingsOn(podcastOptionLayout);
    }

    /**
     * Accepts no variable ids; the models are set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
