/*
 * Binds a podcast or show detail screen to three view models: a screen-state model for title,
 * label and enabled state, a show model for episodes, and a playlist model used as a fallback.
 * Four LiveData sources and an included options layout are observed; their callbacks and the
 * setters only OR bits into dirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and uses masks to redo only the affected views. The playlist
 * is read only when the episode list is empty, and the included layout is rebound at the end of
 * every pass.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.data.model.ShowEpisode;
import nl.obleria.npo.data.model.Work;
import nl.obleria.npo.data.model.WorkPlaylist;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastDetailBinding2 extends ShowDetailBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are 25 views in all; the options layout is included in the root (index 0) and its
        // binding lands in slot 5 of the bindings array.
        includes = new ViewDataBinding.IncludedLayouts(25);
        includes.setIncludes(0, new String[] {"podcast_feed_item_option"}, new int[] {5}, new int[] {nl.obleria.npo.luister.R.layout.podcast_feed_item_option});
        // These ids fill slots 6 to 24. Slots 0 to 4 are tagged views, which the constructor reads
        // and then clears the tags of.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(nl.obleria.npo.luister.R.id.coordinatorLayout, 6);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.appBarLayout, 7);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.collapsing_toolbar, 8);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.top_slider_constraint, 9);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_image, 10);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_icon, 11);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.negative_margin_favorite_icon, 12);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.favorite_label, 13);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.podcast_description, 14);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.fader_bottom_guideline, 15);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.fader_half_guideline, 16);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.fader_quater_guideline, 17);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.start_guideline, 18);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.end_guideline, 19);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.top_guideline, 20);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar_fader, 21);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 22);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.list, 23);
        viewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer, 24);
    }
    /**
     * These are views the parent binding does not expose: the root layout (slot 0), the top image
     * (slot 2) and the title text (slot 3).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView topImage;

    /**
     * Bits: 0x1 options layout, 0x2 playlist, 0x4 label, 0x8 title, 0x10 episodes, 0x80 show view
     * model, 0x100 screen-state view model, 0x200 full refresh. 0x400 is raised inside
     * executeBindings when there are no episodes. Starting at -1 sets every bit, so the first pass
     * binds everything.
     */
    private long dirtyFlags = -1L;

    public PodcastDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds all 25 views once; the private constructor then hands them out by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private PodcastDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields and matches ids 0 to 4 in onFieldChange.
        // Views are passed by slot index, and three of the parent's fields receive null.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            , (nl.obleria.npo.player.mini.MiniPlayerView) bindings[24]
            , null
            , (android.widget.Space) bindings[12]
            , (kr.co.prnd.readmore.ReadMoreTextView) bindings[14]
            , null
            , (androidx.cardview.widget.CardView) bindings[10]
            , (FeedFragmentBaseBinding) bindings[5]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Tags that located these views during mapBindings are reset to null once the views are
        // held.
        this.backgroundImage.setTag(null);
        this.toolbarFader.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topImage = (android.widget.ImageView) bindings[2];
        this.topImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        // Registers the included options binding as a child of this one.
        setContainedBinding(feedOptions);
        setRootTag(root);
        // Schedules the first full pass; the views keep their layout values until it runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock, while the included binding is asked outside it;
        // pending work in either one counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (feedOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings, so this single bit
                // refreshes every view. The included binding is also reset here.
                dirtyFlags = 0x200L;
        }
        feedOptions.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler sets its own bit only for field id 0 and returns true so a rebind
     * follows; any other field id is ignored and returns false.
     */
    private boolean onChangePlaylistViewModelPlaylist(androidx.lifecycle.LiveData<WorkPlaylist> PlaylistViewModelPlaylist, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.LiveData<String> BaseViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<String> BaseViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowViewModelEpisodes(androidx.lifecycle.LiveData<List<ShowEpisode>> ShowViewModelEpisodes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 appears in none of the masks in executeBindings, so a change in the options layout only
     * leads to the executeBindingsOn call at the end of the pass.
     */
    private boolean onChangeFeedOptions(FeedFragmentBaseBinding feedOptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is 0 for the included layout, or else the slot given to
        // updateLiveDataRegistration (1 playlist, 2 label, 3 title, 4 episodes); each cast must
        // match the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedOptions((FeedFragmentBaseBinding) object, fieldId);
            case 1 :
                return onChangePlaylistViewModelPlaylist((androidx.lifecycle.LiveData<WorkPlaylist>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onChangeShowViewModelEpisodes((androidx.lifecycle.LiveData<List<ShowEpisode>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included layout's LiveData observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        feedOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBaseViewModel(@Nullable nl.obleria.npo.base.ScreenState BaseViewModel) {
        // Sets 0x100, which is inside every screen-state mask (0x300, 0x304, 0x308, 0x30c), so
        // title, label, enabled state and both image foregrounds are all recomputed.
        this.viewModel = BaseViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShowViewModel(@Nullable nl.obleria.npo.show.ShowDetailViewModel ShowViewModel) {
        // Sets 0x80, which is inside mask 0x2d2, so the episodes, the playlist fallback and the
        // fader visibility are recomputed.
        this.showViewModel = ShowViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by callbacks during this
        // pass stay pending for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view models are read into locals once so that every step below sees the same
        // objects; a null model leaves the derived values at the defaults set here.
        PlaylistDetailViewModel playlistViewModel = this.playlistViewModel;
        ShowDetailViewModel showViewModel = this.showViewModel;
        ScreenState viewModel = this.viewModel;
        LiveData<List<ShowEpisode>> showViewModel_episodes = null;
        List<ShowEpisode> showViewModelEpisodes = null;
        boolean showViewModelEpisodesSizeInt0J = false;
        LiveData<WorkPlaylist> playlistViewModel_playlist = null;
        WorkPlaylist playlistViewModelPlaylistV = null;
        List<Work> playlistViewModelPlaylistWorks = null;
        boolean playlistViewModelPlaylistWorksSizeInt0J = false;
        LiveData<String> viewModel_label = null;
        String viewModelLabel = null;
        boolean viewModelIsEnabled = false;
        boolean viewModelIsDisabled = false;
        LiveData<String> viewModel_title = null;
        String viewModelTitle = null;
        int topImageForeground = 0;
        int backgroundImageForeground = 0;
        boolean hasContent = true;
        int toolbarFaderVisibility = 0;

        // 0x2d2 combines the playlist (0x2), episodes (0x10), show view model (0x80) and full
        // refresh (0x200) bits, plus 0x40.
        if ((dirtyFlags & 0x2d2L) != 0) {
            if (showViewModel != null) {
                showViewModel_episodes = showViewModel.getEpisodes();
            }
            // Points local field 4 at the current episodes LiveData; with null, the previous
            // observation is dropped.
            updateLiveDataRegistration(4, showViewModel_episodes);

            if (showViewModel_episodes != null) {
                showViewModelEpisodes = showViewModel_episodes.getValue();
            }

            // A null list counts as size 0. Three episodes give true, while an empty or null list
            // gives false.
            showViewModelEpisodesSizeInt0J = (showViewModelEpisodes != null ? showViewModelEpisodes.size() : 0) > 0;
            if ((dirtyFlags & 0x2d2L) != 0) {
                if (showViewModelEpisodesSizeInt0J) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        // 0x400 is what makes the playlist block below run. Apart from the first
                        // pass, which starts with every bit set, the playlist is therefore fetched
                        // and observed only while there are no episodes.
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x30c covers full refresh, the screen-state view model, title (0x8) and label (0x4).
        if ((dirtyFlags & 0x30cL) != 0) {
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    viewModel_label = viewModel.getLabel();
                    // getEnabled is read as a plain boolean with no observer, so a change in it
                    // shows only when some bit in 0x304 causes this block to run.
                    viewModelIsEnabled = viewModel.getEnabled();
                }
                // Local field 2 now tracks the label LiveData of the current screen-state model.
                updateLiveDataRegistration(2, viewModel_label);
                if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModelIsEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModelIsEnabled) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                if (viewModel_label != null) {
                    viewModelLabel = viewModel_label.getValue();
                }
                viewModelIsDisabled = !viewModelIsEnabled;
                // a disabled screen dims both images with a translucent black foreground
                if ((dirtyFlags & 0x300L) != 0) {
                    // By the code, an enabled screen gives both images a black_a50 foreground and
                    // a disabled one a transparent foreground. These values are only computed
                    // under 0x300, so a label change alone leaves the foregrounds as they are.
                    topImageForeground = viewModelIsEnabled ? getColorFromResource(this.topImage, nl.obleria.npo.luister.R.color.black_a50) : getColorFromResource(this.topImage, android.R.color.transparent);
                    backgroundImageForeground = viewModelIsEnabled ? getColorFromResource(this.backgroundImage, nl.obleria.npo.luister.R.color.black_a50) : getColorFromResource(this.backgroundImage, android.R.color.transparent);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    viewModel_title = viewModel.getTitle();
                }
                // Local field 3 now tracks the title LiveData.
                updateLiveDataRegistration(3, viewModel_title);

                if (viewModel_title != null) {
                    viewModelTitle = viewModel_title.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // A null playlist model, playlist or works list all lead to a works count of 0 below.
            if (playlistViewModel != null) {
                playlistViewModel_playlist = playlistViewModel.getPlaylist();
            }
            updateLiveDataRegistration(1, playlistViewModel_playlist);

            if (playlistViewModel_playlist != null) {
                playlistViewModelPlaylistV = playlistViewModel_playlist.getValue();
            }

            if (playlistViewModelPlaylistV != null) {
                playlistViewModelPlaylistWorks = playlistViewModelPlaylistV.getWorks();
            }

            // For example, a playlist with 2 works gives true, and an empty or missing works list
            // gives false.
            playlistViewModelPlaylistWorksSizeInt0J = (playlistViewModelPlaylistWorks != null ? playlistViewModelPlaylistWorks.size() : 0) > 0;
        }
        if ((dirtyFlags & 0x2d2L) != 0) {
            // the playlist is only consulted when there are no episodes
            if (!showViewModelEpisodesSizeInt0J) {
                // hasContent stays true when there are episodes; with none, it follows the
                // playlist. For example, 0 episodes and 4 works give true, while 0 episodes and 0
                // works give false.
                hasContent = playlistViewModelPlaylistWorksSizeInt0J;
            }
            if ((dirtyFlags & 0x2d2L) != 0) {
                if (hasContent) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // The fader is hidden while there is content and shown when both lists are empty.
            toolbarFaderVisibility = hasContent ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // View.setForeground is available on views only from API 23, so older devices keep
                // both images without a foreground.
                if (getBuildSdkInt() >= 23) {
                    this.backgroundImage.setForeground(Converters.convertColorToDrawable(backgroundImageForeground));
                    this.topImage.setForeground(Converters.convertColorToDrawable(topImageForeground));
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
                // Both images are reloaded from the label value whenever the label or the
                // screen-state bits change. Only the background call passes the disabled flag; the
                // top image always gets false.
                ViewBindingAdaptersKt.loadImage(this.backgroundImage, viewModelLabel, viewModelIsDisabled, null, null, this.backgroundImage, false, null, false, null, null);
                ViewBindingAdaptersKt.loadImage(this.topImage, viewModelLabel, false, null, null, null, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x2d2L) != 0) {
                this.toolbarFader.setVisibility(toolbarFaderVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // The title follows its LiveData value, and a null model gives null text.
                TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Runs the included options layout's pending bindings as part of this same pass.
        ViewDataBinding.executeBindingsOn(this.feedOptions);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the view models are set through the typed setters.
        return false;
    }
}
