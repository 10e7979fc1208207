/*
 * Binds a show detail screen to three inputs: a ScreenState base, a ShowDetailViewModel show, and
 * whatever playlistModel holds. Setting base marks bit 0x20, setting show marks 0x10 and full
 * invalidation marks 0x40. The observed LiveData values mark 0x1, 0x2 and 0x4: the base label in
 * slot 0, the show's episodes in slot 1 and the playlist in slot 2. executeBindings takes the
 * header look from the base's enabled and visible flags and loads the background from the label.
 * It hides the progress bar once the episodes, or failing those the playlist's works, contain
 * anything. The one play-button click pushes true into the base's toggle state.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratarel.esap.core.binding.EnabledSubject;
import com.rd.PageIndicatorView;

import java.util.List;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.ShowEpisode;
import nl.obleria.npo.data.model.Work;
import nl.obleria.npo.data.model.WorkPlaylist;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ShowDetailBinding2 extends FragmentBaseBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Eight views without binding tags are found by id into slots 5 to 12; slots 0 to 4 come
        // from tagged views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coordinatorLayout, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.side_layout, 7);
        viewsWithIds.put(R.id.show_detail_pager, 8);
        viewsWithIds.put(R.id.pageIndicatorView, 9);
        viewsWithIds.put(R.id.list, 10);
        viewsWithIds.put(R.id.miniplayer_coordinator, 11);
        viewsWithIds.put(R.id.miniplayer, 12);
    }

    private final View.OnClickListener playClickListener;

    private final Button playButton;
    private final ImageView backgroundImage;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ShowDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private ShowDetailBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 3 is the number of LiveData observer slots: 0 for the label, 1 for the episodes and
        // 2 for the playlist.
        super(
                bindingComponent,
                root,
                3,
                null,
                null,
                (CoordinatorLayout) bindings[5] /* coordinatorLayout */,
                (View) bindings[2] /* divider */,
                (RecyclerView) bindings[10] /* list */,
                (ContentLoadingProgressBar) bindings[4] /* progressBar */,
                (LuisterMiniPlayerView) bindings[12] /* miniplayer */,
                (CoordinatorLayout) bindings[11] /* miniplayerCoordinator */,
                (PageIndicatorView) bindings[9] /* pageIndicatorView */,
                (ViewPager) bindings[8] /* showDetailPager */,
                (ConstraintLayout) bindings[7] /* sideLayout */,
                (Toolbar) bindings[6] /* toolbar */);

        this.dirtyFlags = -1L;
        this.divider.setTag(null);
        this.progressBar.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.playButton = (Button) bindings[3];
        this.playButton.setTag(null);

        // The only click listener, index 1; executeBindings attaches it to playButton.
        this.playClickListener = new IndexedClickListener(this, 1);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in masks 0x5e, 0x61 and 0x60, and it is the only bit that attaches the
            // click listener.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return onChangeEpisodes((androidx.lifecycle.LiveData<List<ShowEpisode>>) object, fieldId);
            case 2:
                return onChangePlaylist((androidx.lifecycle.LiveData<WorkPlaylist>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEpisodes(androidx.lifecycle.LiveData<List<ShowEpisode>> liveData, int fieldId) {
        // A new episodes value marks 0x2, which re-checks the episodes and, through them, the
        // progress visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        // A new label marks 0x1, which reloads the background through mask 0x61 but leaves the
        // views under the 0x60-only checks alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaylist(androidx.lifecycle.LiveData<WorkPlaylist> liveData, int fieldId) {
        // 0x4 is inside mask 0x5e, so a playlist change first re-checks the episodes and reads the
        // playlist only if they are still empty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setBase(ScreenState base) {
        this.base = base;
        synchronized (this) {
            // Bit 0x20 is in 0x61 and 0x60 but not in 0x5e, so a new base refreshes header styling
            // and background without re-reading the episodes.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    public final void onViewClicked(int id, View view) {
        // The click id is not checked because playButton is the only view with this listener;
        // nothing happens while base or its toggle state is null.
        ScreenState localBase = this.base;
        boolean permissionGranted = (localBase != null);
        if (permissionGranted) {
            EnabledSubject<Boolean> localToggleState = localBase.getToggleState();
            permissionGranted = (localToggleState != null);
            if (permissionGranted) {
                localToggleState.emitValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public void setShow(ShowDetailViewModel show) {
        this.showModel = show;
        synchronized (this) {
            // Bit 0x10 is inside 0x5e only, so a new show re-registers and re-reads its episodes
            // and the progress visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Copying and clearing together under the lock means bits set during binding lead to
        // another pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        boolean enabled = false;
        String titleText = null;
        int divideVisibility = 0;
        int visibility = 0;
        int backgroundColor = 0;
        LiveData<List<ShowEpisode>> episodesLiveData = null;
        List<ShowEpisode> episodes = null;
        boolean episodesNotEmpty = false;
        boolean screenStateEnabled = false;
        LiveData<WorkPlaylist> playlistLiveData = null;
        PlaylistDetailViewModel localPlaylistModel = this.playlistModel;
        ShowDetailViewModel localShow = this.showModel;
        WorkPlaylist playlist = null;
        ScreenState localBase = this.base;
        boolean playlistNotEmpty = false;
        boolean screenStateVisible = false;
        int progressVisibility = 0;
        LiveData<String> titleLiveData = null;
        List<Work> works = null;

        // Bits 0x2, 0x4, 0x10 or 0x40. With no show, registration 1 is cleared and the episode
        // count is taken as 0.
        if ((localDirtyFlags & 0x5eL) != 0) {
            if (localShow != null) {
                episodesLiveData = localShow.getEpisodes();
            }
            updateLiveDataRegistration(1, episodesLiveData);

            if (episodesLiveData != null) {
                episodes = episodesLiveData.getValue();
            }

            // Three episodes give true and set 0x100; a null or empty list gives false and sets
            // 0x80, which enables the playlist lookup below.
            episodesNotEmpty = (episodes != null ? episodes.size() : 0) > 0;
            if ((localDirtyFlags & 0x5eL) != 0) {
                localDirtyFlags |= episodesNotEmpty ? 0x100L : 0x80L;
            }
        }
        // Bits 0x1, 0x20 or 0x40. A null base leaves enabled false and unregisters slot 0.
        if ((localDirtyFlags & 0x61L) != 0) {

            if (localBase != null) {
                titleLiveData = localBase.getLabel();
                enabled = localBase.getEnabled();
            }
            updateLiveDataRegistration(0, titleLiveData);

            if ((localDirtyFlags & 0x60L) != 0) {
                if (enabled) {
                    localDirtyFlags |= 0x1000L;
                    localDirtyFlags |= 0x10000L;
                } else {
                    localDirtyFlags |= 0x800L;
                    localDirtyFlags |= 0x8000L;
                }
            }
            if ((localDirtyFlags & 0x61L) != 0) {
                localDirtyFlags |= enabled ? 0x40000L : 0x20000L;
            }

            if (titleLiveData != null) {
                titleText = titleLiveData.getValue();
            }
            // This inverted flag is passed to loadImage as its third argument.
            screenStateEnabled = !(enabled);
            if ((localDirtyFlags & 0x60L) != 0) {
                // When enabled, the background is darkened with black_a50; otherwise it gets a
                // transparent foreground. The divider shows only when enabled.
                backgroundColor = ViewDataBinding.getColorFromResource(backgroundImage, enabled ? R.color.black_a50 : android.R.color.transparent);

                divideVisibility = enabled ? View.VISIBLE : View.GONE;
            }
            if ((localDirtyFlags & 0x60L) != 0) {

                if (localBase != null) {
                    // A null base leaves screenStateVisible false, so the play button is hidden.
                    screenStateVisible = localBase.getVisible();
                }
                if ((localDirtyFlags & 0x60L) != 0) {
                    localDirtyFlags |= screenStateVisible ? 0x4000L : 0x2000L;
                }

                visibility = screenStateVisible ? View.VISIBLE : View.GONE;
            }
        }
        // the playlist is only read when the show has no episodes
        if ((localDirtyFlags & 0x80L) != 0) {
            // 0x80 is set earlier in this same pass, only when the episodes are empty; slot 2 then
            // tracks the current playlist LiveData.
            if (localPlaylistModel != null) {
                playlistLiveData = localPlaylistModel.getPlaylist();
            }
            updateLiveDataRegistration(2, playlistLiveData);

            if (playlistLiveData != null) {
                playlist = playlistLiveData.getValue();
            }

            if (playlist != null) {
                works = playlist.getWorks();
            }

            // A playlist with 2 works gives true; a null playlist or a null works list gives
            // false.
            playlistNotEmpty = (works != null ? works.size() : 0) > 0;
        }
        if ((localDirtyFlags & 0x5eL) != 0) {
            // The episodes win: when they are non-empty, the playlist value, still false because
            // its block was skipped, is ignored.
            playlistNotEmpty = episodesNotEmpty ? true : playlistNotEmpty;
            if ((localDirtyFlags & 0x5eL) != 0) {
                localDirtyFlags |= playlistNotEmpty ? 0x400L : 0x200L;
            }

            // The progress bar shows only while both sources are empty; for example, 0 episodes
            // and a null playlist give VISIBLE.
            progressVisibility = playlistNotEmpty ? View.GONE : View.VISIBLE;
        }
        if ((localDirtyFlags & 0x60L) != 0) {
            this.divider.setVisibility(divideVisibility);
            this.playButton.setVisibility(visibility);
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                // setForeground on a plain View needs API 23, so older devices skip the darkening.
                this.backgroundImage.setForeground(Converters.convertColorToDrawable(backgroundColor));
            }
        }
        if ((localDirtyFlags & 0x5eL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((localDirtyFlags & 0x61L) != 0) {
            // Runs on label changes as well as base changes; the label value is passed as the
            // image string together with the inverted enabled flag and the divider view.
            ViewBindingAdaptersKt.loadImage(this.backgroundImage, titleText, screenStateEnabled, null, null, this.divider, false, null, false, null, null);
        }
        if ((localDirtyFlags & 0x40L) != 0) {
            // Attached only on full invalidation; the listener reads base when clicked.
            this.playButton.setOnClickListener(this.playClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; inputs can only be set through setBase and setShow.
        return false;
    }
}
