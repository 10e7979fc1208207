/*
 * Binds the podcast detail screen. The header and podcast images, title, favourite controls, meta
 * layout and loading bar follow the ScreenState, the show view model and the playlist view model,
 * and an included option layout is bound as a child. Setters and LiveData callbacks set bits in
 * one dirty long guarded by this. executeBindings takes and clears those bits, derives extra
 * branch bits, and touches only the views whose masks intersect them. The child binding shares the
 * full refresh, the pending check, the lifecycle owner and the bind pass, so it stays in step with
 * this one.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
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
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.player.playback.NowPlayingViewModel;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastFeedBinding extends ActivityDetailBinding implements nl.obleria.npo.binding2.IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 slots cover every index the constructor reads. Root index 0 includes
        // podcast_feed_item_option, and the binding for that include is placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
            0,
            new String[] {"podcast_feed_item_option"},
            new int[] {8},
            new int[] {nl.obleria.npo.luister.R.layout.podcast_feed_item_option});
        // Views without binding expressions are found by id and placed in slots 9 to 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.coordinatorLayout, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 10);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.side_layout, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_image, 12);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_icon, 13);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.negative_margin_favorite_icon, 14);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_label, 15);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_description_scroll_view, 16);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_description, 17);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.sort_label, 18);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.sort_icon, 19);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_bottom_guideline, 20);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_half_guideline, 21);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.fader_quater_guideline, 22);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.start_guideline, 23);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.end_guideline, 24);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.top_guideline, 25);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.list, 26);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer_coordinator, 27);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer, 28);
    }
    private final android.widget.ImageView podcastImage;
    private final android.widget.TextView titleLabel;
    private final android.widget.ImageButton favoriteButton;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final android.widget.LinearLayout sideLayout1;
    private final android.view.View.OnClickListener clickListener;

    public PodcastFeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PodcastFeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields and matches the five cases in
        // onFieldChange. The nulls fill superclass slots that receive no view here.
        super(bindingComponent, root, 5, null, null
            , (CoordinatorLayout) bindings[9]
            , (Guideline) bindings[24]
            , (ImageView) bindings[1]
            , (Guideline) bindings[20]
            , (Guideline) bindings[21]
            , (Guideline) bindings[22]
            , (ImageView) bindings[13]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[26]
            , (ContentLoadingProgressBar) bindings[7]
            , (MiniPlayerView) bindings[28]
            , (CoordinatorLayout) bindings[27]
            , (Space) bindings[14]
            , (ReadMoreTextView) bindings[17]
            , (ScrollView) bindings[16]
            , (View) bindings[12]
            , (nl.obleria.npo.databinding.FeedFragmentBaseBinding) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[18]
            , (Guideline) bindings[23]
            , (Toolbar) bindings[10]
            , null
            , (Guideline) bindings[25]
            , null
            );
        this.headerImage.setTag(null);
        this.loader.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.podcastImage = (ImageView) bindings[2];
        this.podcastImage.setTag(null);
        this.titleLabel = (TextView) bindings[3];
        this.titleLabel.setTag(null);
        this.sideLayout1 = (LinearLayout) bindings[4];
        this.sideLayout1.setTag(null);
        this.favoriteButton = (ImageButton) bindings[5];
        this.favoriteButton.setTag(null);
        // Marks the included option binding as contained in this one. The methods below forward
        // invalidation, pending checks, the lifecycle owner and execution to it.
        setContainedBinding(this.podcastOptionLayout);
        this.metaLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new nl.obleria.npo.binding2.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full refresh bit. It lies in every input mask that executeBindings
                // checks, so each view is rewritten.
                mDirtyFlags = 0x200L;
        }
        // The child is invalidated as well, so a full refresh also rebinds the option layout.
        podcastOptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child is executed from
        // this binding's executeBindings.
        if (podcastOptionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one bit: 0 to 0x1, 1 (playlist) to 0x2, 2 (label) to 0x4, 3 (title) to
        // 0x8, and 4 (episodes) to 0x10. Every handler returns true only for fieldId 0, which lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPodcast((nl.obleria.npo.databinding.FeedFragmentBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPlaylist((androidx.lifecycle.LiveData<nl.obleria.npo.data.model.WorkPlaylist>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEpisodes((LiveData<java.util.List<nl.obleria.npo.data.model.ShowEpisode>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPodcast(nl.obleria.npo.databinding.FeedFragmentBaseBinding ViewModelPodcast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(LiveData<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaylist(LiveData<nl.obleria.npo.data.model.WorkPlaylist> ViewModelPlaylist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEpisodes(LiveData<java.util.List<nl.obleria.npo.data.model.ShowEpisode>> ViewModelEpisodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner so that its own LiveData is observed over the same
        // lifecycle.
        podcastOptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBaseViewModel(ScreenState baseViewModel) {
        this.baseViewModel = baseViewModel;
        synchronized(this) {
            // 0x100 is in every input mask except 0x2d2. A new ScreenState therefore rebinds the
            // images, foregrounds, title and visibility, but not the loader or the favourite
            // listener.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPlayerViewModel(NowPlayingViewModel playerViewModel) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.playerViewModel = playerViewModel;
    }

    @Override
    public void setPlaylistViewModel(PlaylistDetailViewModel playlistViewModel) {
        this.playlistViewModel = playlistViewModel;
        synchronized(this) {
            // 0x40 is in the 0x2d2 mask, so a new playlist view model re-evaluates episodes, the
            // playlist and the loader.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistDetailViewModel playlistViewModel = this.playlistViewModel;
        ShowDetailViewModel showViewModel = this.showViewModel;
        ScreenState baseViewModel = this.baseViewModel;
        // 0x2d2 covers the playlist LiveData (0x2), the episodes LiveData (0x10), the playlist
        // view model (0x40), bit 0x80 and the full refresh (0x200). Any of these re-evaluates
        // whether content exists.
        long contentDirty = dirtyFlags & 0x2d2L;
        boolean hasContent = true;
        boolean hasEpisodes;
        if (contentDirty != 0L) {
            LiveData<List<ShowEpisode>> episodesData;
            if (showViewModel != null) {
                episodesData = showViewModel.getEpisodes();
            } else {
                episodesData = null;
            }
            updateLiveDataRegistration(4, episodesData);
            List<ShowEpisode> episodes;
            if (episodesData != null) {
                episodes = episodesData.getValue();
            } else {
                episodes = null;
            }
            // A null list counts as zero items. The derived bit records the branch taken, 0x800
            // for episodes and 0x400 for none, and only 0x400 lets the playlist be read further
            // down.
            hasEpisodes = (episodes != null ? episodes.size() : 0) > 0;
            if (contentDirty != 0L) {
                if (hasEpisodes) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            hasEpisodes = false;
        }
        int podcastForegroundColor;
        int headerForegroundColor;
        String title;
        int favoriteVisibility;
        int metaVisibility;
        boolean disabled;
        String imageUrl;
        // 0x30c collects label (0x4), title (0x8), new ScreenState (0x100) and full refresh.
        if ((dirtyFlags & 0x30cL) != 0L) {
            long imageDirty = dirtyFlags & 0x304L;
            if (imageDirty != 0L) {
                boolean enabled;
                LiveData<String> imageUrlData;
                if (baseViewModel != null) {
                    // The label LiveData's value is used as the image source for both images, not
                    // as text.
                    imageUrlData = baseViewModel.getLabel();
                    enabled = baseViewModel.getEnabled();
                } else {
                    imageUrlData = null;
                    enabled = false;
                }
                updateLiveDataRegistration(2, imageUrlData);
                if (imageDirty != 0L) {
                    dirtyFlags |= enabled ? 0x20000L : 0x10000L;
                }
                // Only when the ScreenState itself changed does enabled choose the foregrounds:
                // black_a50 on both images when enabled, transparent otherwise. When only the
                // label changed, the colours stay 0, and they are never applied because
                // foregrounds are set only under 0x300.
                if ((dirtyFlags & 0x300L) != 0L) {
                    if (enabled) {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    }
                }
                // imageUrl stays null until the label LiveData has emitted.
                imageUrl = imageUrlData != null ? imageUrlData.getValue() : null;
                disabled = !enabled;
                if ((dirtyFlags & 0x300L) != 0L) {
                    podcastForegroundColor = enabled
                            ? getColorFromResource(this.podcastImage, nl.obleria.npo.luister.R.color.black_a50)
                            : getColorFromResource(this.podcastImage, android.R.color.transparent);
                    headerForegroundColor = enabled
                            ? getColorFromResource(this.headerImage, nl.obleria.npo.luister.R.color.black_a50)
                            : getColorFromResource(this.headerImage, android.R.color.transparent);
                } else {
                    headerForegroundColor = 0;
                    podcastForegroundColor = 0;
                }
            } else {
                headerForegroundColor = 0;
                podcastForegroundColor = 0;
                imageUrl = null;
                disabled = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<String> titleData;
                if (baseViewModel != null) {
                    titleData = baseViewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Slot 3 follows the new title LiveData; with a null ScreenState the registration
                // is dropped.
                updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long visibilityDirty = dirtyFlags & 0x300L;
            // getVisible is read directly, like getEnabled, and is not observed. A later change in
            // it only appears once the ScreenState is set again or everything is invalidated.
            if (visibilityDirty != 0L) {
                boolean visible;
                if (baseViewModel != null) {
                    visible = baseViewModel.getVisible();
                } else {
                    visible = false;
                }
                if (visibilityDirty != 0L) {
                    dirtyFlags |= visible ? 0x800000L : 0x400000L;
                }
                // The favourite controls and the meta layout are exclusive. When visible is true,
                // sideLayout1 and favoriteButton are shown and metaLayout is hidden; when it is
                // false, the reverse holds. A null ScreenState counts as hidden, so metaLayout is
                // shown.
                favoriteVisibility = visible ? View.VISIBLE : View.GONE;
                boolean hidden = !visible;
                if ((dirtyFlags & 0x300L) != 0L) {
                    dirtyFlags |= hidden ? 0x8000L : 0x4000L;
                }
                metaVisibility = hidden ? View.VISIBLE : View.GONE;
            } else {
                metaVisibility = 0;
                favoriteVisibility = 0;
            }
        } else {
            metaVisibility = 0;
            headerForegroundColor = 0;
            podcastForegroundColor = 0;
            imageUrl = null;
            title = null;
            favoriteVisibility = 0;
            disabled = false;
        }
        boolean hasWorks;
        // The playlist is read, and slot 1 registered, only when no episodes were found, so
        // episodes take priority. When episodes exist, slot 1 keeps whatever registration it had
        // before.
        if ((0x400L & dirtyFlags) != 0L) {
            LiveData<WorkPlaylist> playlistData;
            if (playlistViewModel != null) {
                playlistData = playlistViewModel.getPlaylist();
            } else {
                playlistData = null;
            }
            updateLiveDataRegistration(1, playlistData);
            WorkPlaylist playlist;
            if (playlistData != null) {
                playlist = playlistData.getValue();
            } else {
                playlist = null;
            }
            List<Work> works;
            if (playlist != null) {
                works = playlist.getWorks();
            } else {
                works = null;
            }
            // A playlist with 2 works gives hasWorks true; a null playlist or a null works list
            // counts as empty.
            hasWorks = (works != null ? works.size() : 0) > 0;
        } else {
            hasWorks = false;
        }
        // The progress bar is hidden as soon as episodes or playlist works are available.
        long progressDirty = dirtyFlags & 0x2d2L;
        int progressVisibility;
        // hasContent starts true and takes the value of hasWorks only when there are no episodes.
        // With 3 episodes the loader is GONE; with no episodes and 0 works it is VISIBLE; with no
        // episodes and 2 works it is GONE again.
        if (progressDirty != 0L) {
            if (!hasEpisodes) {
                hasContent = hasWorks;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= hasContent ? 0x2000L : 0x1000L;
            }
            progressVisibility = hasContent ? View.GONE : View.VISIBLE;
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // View.setForeground requires API level 23, so older devices get no foreground colour
            // on either image.
            if (getBuildSdkInt() >= 23) {
                this.headerImage.setForeground(Converters.convertColorToDrawable(headerForegroundColor));
                this.podcastImage.setForeground(Converters.convertColorToDrawable(podcastForegroundColor));
            }
            this.sideLayout1.setVisibility(favoriteVisibility);
            this.favoriteButton.setVisibility(favoriteVisibility);
            this.metaLayout.setVisibility(metaVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            // Both images load from the same source. Only the header receives the disabled flag
            // and passes itself as an extra argument.
            ViewBindingAdaptersKt.loadImage(this.headerImage, imageUrl, disabled, null, null, this.headerImage, false, null, false, null, null);
            ViewBindingAdaptersKt.loadImage(this.podcastImage, imageUrl, false, null, null, null, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x2d2L) != 0L) {
            // The loader is updated under the same mask that computed progressVisibility, so a
            // stale 0 is never applied.
            this.loader.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.titleLabel, title);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // The listener is attached only on a full refresh. It reads baseViewModel at click
            // time, so a later view model change needs no rebind.
            this.favoriteButton.setOnClickListener(clickListener);
        }
        // The child binding is executed on every pass after this binding's own views, whatever
        // bits were set.
        executeBindingsOn(podcastOptionLayout);
    }

    @Override
    public final void onViewClicked(int __internalInter__id, android.view.View __internalCallback1View1) {
        // baseViewModel is read at click time. With no ScreenState or no toggle state the click is
        // ignored. Every click emits TRUE rather than flipping a stored value.
        nl.obleria.npo.base.ScreenState viewModel = baseViewModel;
        boolean viewModelNotNull = ((viewModel) != (null));
        if (viewModelNotNull) {
            com.dratarel.esap.core.binding.EnabledSubject<java.lang.Boolean> viewModelToggleState = viewModel.getToggleState();
            boolean toggleStateNotNull = ((viewModelToggleState) != (null));
            if (toggleStateNotNull) {
                viewModelToggleState.emitValue(Boolean.TRUE);
            }
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables have to be set through the typed setters.
        return false;
    }
}
