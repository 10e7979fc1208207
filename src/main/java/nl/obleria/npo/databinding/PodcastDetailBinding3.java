/*
 * Binds a podcast detail screen: it loads the picture and cover images, sets a title, lays a
 * black_a50 or transparent foreground on both images depending on the screen state's enabled flag,
 * hides the side layout once episodes or playlist works exist, and drives an included option
 * layout. Observer slots 1 to 4 hold the playlist, label, title and episodes LiveData and slot 0
 * the include, each OR-ing its own bit into dirtyFlags. The setters add 0x80 for the show view
 * model and 0x100 for the screen state, invalidateAll sets 0x200, and executeBindings derives
 * higher bits while deciding which views to update.
 */
package nl.obleria.npo.databinding;

import static nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.data.model.ShowEpisode;
import nl.obleria.npo.data.model.Work;
import nl.obleria.npo.data.model.WorkPlaylist;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;

public class PodcastDetailBinding3 extends ShowDetailBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView titleView;

    // General
    private long dirtyFlags = -1;

    static {
        // The include sits in slot 5 under the root in slot 0, which is why the private
        // constructor casts bindings[5] to FeedFragmentBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"podcast_feed_item_option"}, new int[] { 5 },
                        new int[] { R.layout.podcast_feed_item_option });
        // Id-keyed slots 6 to 23; slots 1 to 4 are not in this map and must still line up with the
        // casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.side_layout, 8);
        sViewsWithIds.put(R.id.podcast_image, 9);
        sViewsWithIds.put(R.id.favorite_icon, 10);
        sViewsWithIds.put(R.id.negative_margin_favorite_icon, 11);
        sViewsWithIds.put(R.id.favorite_label, 12);
        sViewsWithIds.put(R.id.podcast_description_scroll_view, 13);
        sViewsWithIds.put(R.id.podcast_description, 14);
        sViewsWithIds.put(R.id.fader_bottom_guideline, 15);
        sViewsWithIds.put(R.id.fader_half_guideline, 16);
        sViewsWithIds.put(R.id.fader_quater_guideline, 17);
        sViewsWithIds.put(R.id.start_guideline, 18);
        sViewsWithIds.put(R.id.end_guideline, 19);
        sViewsWithIds.put(R.id.top_guideline, 20);
        sViewsWithIds.put(R.id.list, 21);
        sViewsWithIds.put(R.id.miniplayer_coordinator, 22);
        sViewsWithIds.put(R.id.miniplayer, 23);
    }

    public PodcastDetailBinding3(@androidx.annotation.Nullable final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private PodcastDetailBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Five local fields match the five slots handled in onFieldChange; four of the
        // superclass's view parameters receive null.
        super(bindingComponent, root, 5,

                null,
                null,
                (CoordinatorLayout) bindings[6],
                (Guideline) bindings[19],

                (ImageView) bindings[1],
                (Guideline) bindings[15],
                (Guideline) bindings[16],
                (Guideline) bindings[17],

                (ImageView) bindings[10],
                (TextView) bindings[12],

                (RecyclerView) bindings[21],

                (ContentLoadingProgressBar) bindings[4],

                (MiniPlayerView) bindings[23],

                (CoordinatorLayout) bindings[22],
                (Space) bindings[11],
                (ReadMoreTextView) bindings[14],

                (ScrollView) bindings[13],

                (CardView) bindings[9],
                (FeedFragmentBaseBinding) bindings[5],
                (ConstraintLayout) bindings[8],
                (Guideline) bindings[18],

                (Toolbar) bindings[7],
                null,
                (Guideline) bindings[20],
                null

        );
        // Tags are cleared on each bound view once mapBindings has read them, including the two
        // views the superclass holds.
        this.image.setTag(null);
        this.sideLayout.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        // The include is recorded as contained here, and the methods below also forward pending
        // checks, invalidation, the lifecycle owner and execution to it.
        setContainedBinding(this.feedItemOptionBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending here, so callers get one answer for this layout and
        // its include.
        if (this.feedItemOptionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so this forces a full pass; the
            // include is invalidated too so both redraw together.
            this.dirtyFlags = 0x200;
        }
        this.feedItemOptionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 1 to 4 match the updateLiveDataRegistration calls in executeBindings.
        switch(localFieldId) {
            case 0: {
                return onFeedItemOptionChanged((FeedFragmentBaseBinding) object, fieldId);
            }
            case 1: {
                return onPlaylistChanged((LiveData<WorkPlaylist>) object, fieldId);
            }
            case 2: {
                return onPodcastTitleChanged((LiveData<String>) object, fieldId);
            }
            case 3: {
                return onPodcastDescriptionChanged((LiveData<String>) object, fieldId);
            }
            case 4: {
                return onEpisodesChanged((LiveData<List<ShowEpisode>>) object, fieldId);
            }
        }
        return false;
    }

    // LiveData

    private boolean onFeedItemOptionChanged(final FeedFragmentBaseBinding ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in mask 0x2d2, so a playlist change reruns the visibility logic that reads it.
     */
    private boolean onPlaylistChanged(final LiveData<WorkPlaylist> playlist, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered in slot 2 with the screen state's label LiveData; bit 0x4 falls in mask 0x304, so
     * a change reloads both images.
     */
    private boolean onPodcastTitleChanged(final LiveData<String> title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered in slot 3 with the title LiveData; bit 0x8 falls in mask 0x308, so a change
     * resets the title text.
     */
    private boolean onPodcastDescriptionChanged(final LiveData<String> description, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 falls in mask 0x2d2, so an episode list change re-evaluates the side layout
     * visibility.
     */
    private boolean onEpisodesChanged(final LiveData<List<ShowEpisode>> episodes, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its LiveData observers follow this screen's
        // lifecycle.
        this.feedItemOptionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBaseViewModel(@Nullable ScreenState viewModel) {
        this.baseViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is in masks 0x304, 0x308 and 0x300, so a new screen state refreshes
            // images, overlays and title but not the side layout.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShowViewModel(@Nullable final ShowDetailViewModel viewModel) {
        this.showViewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is only in mask 0x2d2, so a new show view model only re-evaluates the side
            // layout.
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PlaylistDetailViewModel playlistViewModel = this.playlistViewModel;
        final ShowDetailViewModel showViewModel = this.showViewModel;
        final ScreenState baseViewModel = this.baseViewModel;

        final boolean descriptionIsVisible;

        // Mask 0x2d2 covers invalidateAll, the show view model, the episodes and playlist LiveData
        // and bit 0x40; a non-empty list sets 0x800, an empty one 0x400, which gates the playlist
        // lookup below.
        if ((dirtyFlags & 0x2d2L) != 0) {
            final LiveData<List<ShowEpisode>> sizeEpisodes = (showViewModel != null) ? showViewModel.getEpisodes() : null;
            updateLiveDataRegistration(4, sizeEpisodes);
            final List<ShowEpisode> listVal2 = (sizeEpisodes != null) ? sizeEpisodes.getValue() : null;
            // Example: three episodes give true; a null LiveData, a null value or an empty list
            // give a size of 0, so false.
            descriptionIsVisible = (listVal2 != null ? listVal2.size() : 0) > 0;
            if ((dirtyFlags & 0x2d2L) != 0) {
                if (descriptionIsVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            descriptionIsVisible = false;
        }

        final String baseLabelVal;
        final String baseTitleVal;
        final boolean enabledBaseVal;
        final int colorCoverImageOverlay,  colorPictureImageOverlay;
        if ((dirtyFlags & 0x30cL) != 0) {
            if ((dirtyFlags & 0x304L) != 0) {
                final LiveData<String> label = (baseViewModel != null) ? baseViewModel.getLabel() : null;
                // getEnabled is read directly rather than observed, so it is only refreshed on
                // passes that hit 0x304.
                enabledBaseVal = (baseViewModel != null) ? baseViewModel.getEnabled() : false;
                updateLiveDataRegistration(2, label);

                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= enabledBaseVal ? 0x8000L : 0x4000L;
                }

                if ((dirtyFlags & 0x300L) != 0) {
                    dirtyFlags |= enabledBaseVal ? 0x20000L : 0x10000L;
                    dirtyFlags |= enabledBaseVal ? 0x80000L : 0x40000L;
                }

                baseLabelVal = (label != null) ? label.getValue() : null;

                // Colours are resolved only for invalidateAll or a new screen state; on a
                // label-only change they stay 0, but the 0x300 guard further down keeps them from
                // being applied.
                if ((dirtyFlags & 0x300L) != 0) {
                    colorCoverImageOverlay = enabledBaseVal
                            ? getColorFromResource(this.coverImage, R.color.black_a50)
                            : getColorFromResource(this.coverImage, android.R.color.transparent);
                    colorPictureImageOverlay = enabledBaseVal
                            ? getColorFromResource(this.image, R.color.black_a50)
                            : getColorFromResource(this.image, android.R.color.transparent);
                } else {
                    colorCoverImageOverlay = 0;
                    colorPictureImageOverlay = 0;
                }
            } else {
                colorCoverImageOverlay = 0;
                colorPictureImageOverlay = 0;
                baseLabelVal = null;
                enabledBaseVal = false;
            }

            if ((dirtyFlags & 0x308L) != 0) {
                final LiveData<String> title = (baseViewModel != null) ? baseViewModel.getTitle() : null;
                updateLiveDataRegistration(3, title);
                baseTitleVal = (title != null) ? title.getValue() : null;
            } else {
                baseTitleVal = null;
            }
        } else {
            baseTitleVal = null;
            colorCoverImageOverlay = 0;
            colorPictureImageOverlay = 0;
            baseLabelVal = null;
            enabledBaseVal = false;
        }
        final boolean playlistViewModelPlaylistIsLoading;
        // Bit 0x400 is set above only when the episode list is empty, so the playlist LiveData is
        // registered and read only then. Example: zero episodes and two works give true.
        if ((dirtyFlags & 0x400L) != 0) {
            final LiveData<WorkPlaylist> workPlaylistLiveData = (playlistViewModel != null) ? playlistViewModel.getPlaylist() : null;
            updateLiveDataRegistration(1, workPlaylistLiveData);
            final WorkPlaylist playlistPlaylistViewModel = (workPlaylistLiveData != null) ? workPlaylistLiveData.getValue() : null;
            List<Work> listPlaylistPlaylistViewModel = (playlistPlaylistViewModel != null) ? playlistPlaylistViewModel.getWorks() : null;
            playlistViewModelPlaylistIsLoading = (listPlaylistPlaylistViewModel != null ? listPlaylistPlaylistViewModel.size() : 0) > 0;
        } else {
            playlistViewModelPlaylistIsLoading = false;
        }

        // the side layout is hidden as soon as there are episodes or playlist works
        final int  logicGoneVisibilityPlaylistSubtitle;
        if ((dirtyFlags & 0x2d2L) != 0) {
            // Episodes win and the playlist count is consulted only when there are none. Example:
            // no episodes and no works give false, so visibility 0 (VISIBLE); either list
            // non-empty gives 8 (GONE).
            final boolean shouldShowPlaylistWorks = descriptionIsVisible ? descriptionIsVisible : playlistViewModelPlaylistIsLoading;
            if ((dirtyFlags & 0x2d2L) != 0) {
                if (shouldShowPlaylistWorks) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if (shouldShowPlaylistWorks) {
                logicGoneVisibilityPlaylistSubtitle = 8;
            } else {
                logicGoneVisibilityPlaylistSubtitle = 0;
            }
        } else {
            logicGoneVisibilityPlaylistSubtitle = 0;
        }

        // View.setForeground needs API 23, so on older devices the images stay without the
        // overlay.
        if ((dirtyFlags & 0x300L) != 0 && getBuildSdkInt() >= 23) {
            this.image.setForeground(Converters.convertColorToDrawable(colorPictureImageOverlay));
            this.coverImage.setForeground(Converters.convertColorToDrawable(colorCoverImageOverlay));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Both images receive the label value; the picture also gets !enabled and itself as
            // extra arguments, while the cover gets false and null in those places.
            loadImage(this.image, baseLabelVal, !enabledBaseVal,
                    null, null, this.image, false, null, false,
                     null, null);
            loadImage(this.coverImage, baseLabelVal,
                    false, null, null, null, false, null,
                    false, null, null);
        }
        if ((dirtyFlags & 0x2d2L) != 0) {
            this.sideLayout.setVisibility(logicGoneVisibilityPlaylistSubtitle);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, baseTitleVal);
        }
        // The include's pending bindings run last, after this layout's own views are set.
        executeBindingsOn(this.feedItemOptionBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
