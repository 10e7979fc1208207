/*
 * Binds one episode row to a PodcastEpisodeViewModel and routes the row's three clicks back to
 * that model. Setting the model marks bit 0x8 and full invalidation marks 0x10. Three observed
 * LiveData values, for the download session, the download image and the download progress, sit in
 * slots 0 to 2 and mark 0x1, 0x2 and 0x4. executeBindings consumes the bits and touches only the
 * views each one affects. Plain getters such as the title, episode name, duration, direct-playback
 * flag, episode type and download state are read only on 0x8 or 0x10, so later changes to them
 * appear only after another setViewModel or invalidateAll. Clicks pass through
 * IndexedClickListener into onViewClicked, which reads the current model at click time.
 */
package nl.obleria.npo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dratarel.esap.download.Download;

import nl.obleria.npo.base.DownloadActionsBase;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.ShowEpisode;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.show.PodcastEpisodeViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class EpisodeItemBinding extends PlaybackControlsBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These two views have no binding tag and are found by id into slots 8 and 9; slot 9 is
        // passed to the parent as touchOverlay, while slot 2 becomes playButton.
        viewsWithIds.put(R.id.guideline_10dp_vertical, 8);
        viewsWithIds.put(R.id.play_button, 9);
    }

    /**
     * Index 1, attached to the row root; a click calls playEpisode with the root's context.
     */
    private final View.OnClickListener episodeClickListener;

    private final ConstraintLayout rootLayout;
    /**
     * Index 2, attached to playButton; a click calls showPopupMenu with the clicked view.
     */
    private final View.OnClickListener shareClickListener;
    /**
     * Index 3, attached to nextButton; a click calls onDownloadClick with the context and the
     * clicked view.
     */
    private final View.OnClickListener menuClickListener;
    private long dirtyFlags;

    public EpisodeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots: 0 is the root, 1 to 7 are tagged views, and 8 and 9 come
        // from viewsWithIds.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private EpisodeItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 3 is the number of LiveData observer slots, matching ids 0 to 2 in onFieldChange.
        super(
                bindingComponent,
                root,
                3,
                (View) bindings[7] /* background */,
                (ImageButton) bindings[5] /* nextButton */,
                (ImageButton) bindings[2] /* playButton */,
                (TextView) bindings[4] /* subtitle */,
                (Guideline) bindings[8] /* guideline10dpVertical */,
                (TextView) bindings[1] /* time */,
                (View) bindings[9] /* touchOverlay */,
                (ProgressBar) bindings[6] /* progressBar */,
                (TextView) bindings[3] /* title */);

        this.dirtyFlags = -1L;
        this.background.setTag(null);
        this.nextButton.setTag(null);
        this.playButton.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Each listener carries its index back to onViewClicked, so one callback method serves all
        // three views.
        this.episodeClickListener = new IndexedClickListener(this, 1);
        this.shareClickListener = new IndexedClickListener(this, 2);
        this.menuClickListener = new IndexedClickListener(this, 3);

        this.progressBar.setTag(null);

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
            // 0x10 lies inside every mask executeBindings checks and is the only bit that reaches
            // the listener block, so listeners are attached only on a full invalidation such as
            // the one ending the constructor.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the download-session LiveData, slot 1 the download image and slot 2 the
        // download progress, matching the registration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeImage((LiveData<Drawable>) object, fieldId);
            case 2:
                return onChangeProgress((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImage(LiveData<Drawable> liveData, int fieldId) {
        // fieldId 0 signals a new LiveData value; bit 0x2 re-runs only the image branch, mask
        // 0x1a.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(LiveData<Integer> liveData, int fieldId) {
        // Bit 0x4 re-runs only the progress branch, mask 0x1c.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        // Bit 0x1 re-runs only the loading branch, mask 0x19, which shows or hides the progress
        // bar.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(PodcastEpisodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask except the listener-only 0x10, so every value is re-read
            // and each LiveData registration moves to the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    public final void onViewClicked(int id, View view) {
        // The ids come from the listeners made in the constructor; each case does nothing while no
        // model is set.
        switch (id) {
            case 1:
                PodcastEpisodeViewModel podcastEpisodeViewModel = this.mViewModel;
                boolean permissionGranted = (podcastEpisodeViewModel != null);
                if (permissionGranted) {
                    podcastEpisodeViewModel.playEpisode(getRoot().getContext());
                }
                break;
            case 2:
                podcastEpisodeViewModel = this.mViewModel;
                permissionGranted = (podcastEpisodeViewModel != null);
                if (permissionGranted) {
                    podcastEpisodeViewModel.showPopupMenu(view);
                }
                break;
            case 3:
                // The same model is used here through its DownloadActionsBase type.
                DownloadActionsBase downloadActionsBase = this.mViewModel;
                permissionGranted = (downloadActionsBase != null);
                if (permissionGranted) {
                    downloadActionsBase.onDownloadClick(getRoot().getContext(), view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so bits set while binding run in a
        // later pass.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String durationText = null;
        int playButtonVisibility = 0;
        String timeText = null;
        int backgroundVisibility = 0;
        boolean loading = false;
        Drawable image = null;
        boolean hasDownloadState = false;
        io.reactivex.Observable<Download.State> downloadState = null;
        String titleText = null;
        PodcastEpisodeViewModel viewModel = this.mViewModel;
        int durationMinutes = 0;
        boolean playButtonShown = false;
        ShowEpisode.EpisodeType episodeType = null;
        boolean isFragment = false;
        int progress = 0;
        if ((localDirtyFlags & 0x1fL) != 0) {
            // Bits 0x8 or 0x10. With a null model the getters are skipped, so durationMinutes
            // stays 0, the texts stay null, and both playButtonShown and hasDownloadState stay
            // false.
            if (((localDirtyFlags & 0x18L) != 0)) {
                if (viewModel != null) {
                    downloadState = viewModel.getDownloadState();
                    durationMinutes = viewModel.getDurationMinutes();
                    timeText = viewModel.getEpisodeName();
                    titleText = viewModel.getTitle();
                    playButtonShown = viewModel.isDirectPlayback();
                    episodeType = viewModel.getEpisodeType();
                }
                if ((localDirtyFlags & 0x18L) != 0) {
                    localDirtyFlags |= playButtonShown ? 0x1000L : 0x800L;
                }
                // Only whether a download-state Observable exists matters; it is not subscribed to
                // here.
                hasDownloadState = (downloadState != null);
                // Fills the minutes into the podcast_feed_item_duration string. For example, 42 is
                // formatted into it, and with no model 0 is used.
                durationText = String.format(this.subtitle.getResources().getString(R.string.podcast_feed_item_duration), durationMinutes);
                // GONE rather than INVISIBLE, so a hidden play button takes no space.
                playButtonVisibility = playButtonShown ? View.VISIBLE : View.GONE;
                // Only the FRAGMENT type counts; a null type leaves isFragment false.
                isFragment = (episodeType == ShowEpisode.EpisodeType.FRAGMENT);

                if ((localDirtyFlags & 0x18L) != 0) {
                    localDirtyFlags |= hasDownloadState ? 0x100L : 0x80L;
                }
                if ((localDirtyFlags & 0x18L) != 0) {
                    localDirtyFlags |= isFragment ? 0x400L : 0x200L;
                }
                // fragments hide the background
                backgroundVisibility = isFragment ? View.GONE : View.VISIBLE;
            }
            if ((localDirtyFlags & 0x19L) != 0) {
                // Bits 0x1, 0x8 or 0x10: slot 0 is re-registered on the current model's session
                // LiveData, and a null LiveData unregisters it. safeUnbox turns a null value into
                // false.
                LiveData<Boolean> loadingLiveData = (viewModel != null) ? viewModel.getDownloadSessionActive() : null;
                updateLiveDataRegistration(0, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if ((localDirtyFlags & 0x19L) != 0) {
                    localDirtyFlags |= loading ? 0x40L : 0x20L;
                }
            }
            if ((localDirtyFlags & 0x1aL) != 0) {
                // Slot 1 follows the download image LiveData; a null value clears nextButton's
                // drawable below.
                LiveData<Drawable> imageLiveData = (viewModel != null) ? viewModel.getDownloadImage() : null;
                updateLiveDataRegistration(1, imageLiveData);
                image = imageLiveData != null ? imageLiveData.getValue() : null;
            }
            if ((localDirtyFlags & 0x1cL) != 0) {
                LiveData<Integer> progressLiveData = (viewModel != null) ? viewModel.getDownloadProgress() : null;
                updateLiveDataRegistration(2, progressLiveData);
                // A null progress value unboxes to 0, so the bar shows empty.
                progress = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null);
            }
        }
        if ((localDirtyFlags & 0x18L) != 0) {
            this.background.setVisibility(backgroundVisibility);
            // nextButton is visible only when a download-state Observable exists.
            ViewBindingAdaptersKt.setVisibleOrGone(this.nextButton, hasDownloadState);
            this.playButton.setVisibility(playButtonVisibility);
            TextViewBindingAdapter.setText(this.subtitle, durationText);
            TextViewBindingAdapter.setText(this.time, timeText);
            TextViewBindingAdapter.setText(this.title, titleText);
            // The content description repeats the title text, applied only at API level 4 or
            // above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(titleText);
            }
        }
        if ((localDirtyFlags & 0x10L) != 0) {
            // Listeners are set only on full invalidation because they never change and look up
            // the model when clicked.
            this.nextButton.setOnClickListener(this.menuClickListener);
            this.playButton.setOnClickListener(this.shareClickListener);
            this.rootLayout.setOnClickListener(this.episodeClickListener);
        }
        if ((localDirtyFlags & 0x1aL) != 0) {
            // nextButton's icon comes from the download image LiveData, separately from the
            // visibility set above.
            ImageViewBindingAdapter.setImageDrawable(this.nextButton, image);
        }
        if ((localDirtyFlags & 0x1cL) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((localDirtyFlags & 0x19L) != 0) {
            // The bar is shown while a download session is active and GONE otherwise.
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, loading);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; the model can only be set through setViewModel.
        return false;
    }
}
