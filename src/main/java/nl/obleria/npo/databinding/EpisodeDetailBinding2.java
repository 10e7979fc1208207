/*
 * Binds an episode detail screen to an EpisodeDetailViewModel, writing text, images and visibility
 * into the views inherited from DetailBinding. setDetailViewModel stores the model and sets a
 * dirty bit. executeBindings later reads the model and updates the views. Six LiveData values from
 * the model are observed as local fields 0 to 5. When one of them changes, onFieldChange routes it
 * to a handler that sets a single dirty bit, and the next pass refreshes only the views tied to
 * that bit. All pending work is one long bit mask guarded by synchronized (this), which the
 * setter, the change handlers and executeBindings share.
 */
package nl.obleria.npo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.dratarel.esap.download.Download;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.detail.EpisodeDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class EpisodeDetailBinding2 extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array slots 13 to 31. These are the views found by id rather than
     * by binding tag. The casts in the private constructor rely on these slot numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.start_guideline, 13);
        sViewsWithIds.put(R.id.end_guideline, 14);
        sViewsWithIds.put(R.id.top_views, 15);
        sViewsWithIds.put(R.id.podcast_image_cardview, 16);
        sViewsWithIds.put(R.id.sroll_view_and_option_buttons, 17);
        sViewsWithIds.put(R.id.scrollview_description, 18);
        sViewsWithIds.put(R.id.bottom_views, 19);
        sViewsWithIds.put(R.id.options_layout_divider, 20);
        sViewsWithIds.put(R.id.queue_parent, 21);
        sViewsWithIds.put(R.id.queue_layout_divider, 22);
        sViewsWithIds.put(R.id.download_parent, 23);
        sViewsWithIds.put(R.id.share_layout_divider, 24);
        sViewsWithIds.put(R.id.share_parent, 25);
        sViewsWithIds.put(R.id.shared_text, 26);
        sViewsWithIds.put(R.id.share_image, 27);
        sViewsWithIds.put(R.id.mark_episode_layout_divider, 28);
        sViewsWithIds.put(R.id.mark_episode_text, 29);
        sViewsWithIds.put(R.id.mark_episode_image, 30);
        sViewsWithIds.put(R.id.close_button, 31);
    }

    /**
     * Root view from slot 0. It is used only to clear its tag in the constructor.
     */
    private final ConstraintLayout rootLayout3;

    /**
     * Dirty bits: 1, 2, 4, 8, 16 and 32 stand for local fields 0 to 5, 64 for a new view model and
     * 256 for invalidateAll. The mask starts at -1, so every bit is set until the constructor's
     * invalidateAll replaces it with 256.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 32-slot array, indices 0 to 31, which the
     * private constructor then unpacks.
     */
    public EpisodeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 5 is registered in executeBindings with the background-image LiveData. Its
     * change sets bit 32, so the next pass reruns only the 0x160 branch. Only variableId 0 is
     * handled; any other id returns false and marks nothing.
     */
    private boolean onChangeCoverImage(LiveData<Drawable> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 holds the isDownloading LiveData. Its change sets bit 8, which reruns the
     * 0x148 branch that shows or hides the download progress bar.
     */
    private boolean onChangeIsPlaying(LiveData<Boolean> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds the download-text LiveData. Its change sets bit 2, which reruns the
     * 0x142 branch.
     */
    private boolean onChangeTitle(LiveData<String> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 holds the isCurrentEpisode LiveData. Its change sets bit 4, which reruns the
     * 0x144 branch for the mark-episode views.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 holds the queue-icon LiveData. Its change sets bit 16, which reruns the 0x150
     * branch.
     */
    private boolean onChangeBackground(LiveData<Drawable> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds the queue-label LiveData. Its change sets bit 1, which reruns the 0x141
     * branch.
     */
    private boolean onChangeDescription(LiveData<String> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stays true from any change until executeBindings takes and clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Assigns 256 rather than OR-ing it in. Bit 256 lies inside every mask tested in
     * executeBindings, so the next pass reruns every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * The cast for each id matches the LiveData type that executeBindings registers under that id.
     * Ids outside 0 to 5 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChangeDescription((LiveData<String>) object, variableId);
            case 1:
                return onChangeTitle((LiveData<String>) object, variableId);
            case 2:
                return onChangeIsLoading((LiveData<Boolean>) object, variableId);
            case 3:
                return onChangeIsPlaying((LiveData<Boolean>) object, variableId);
            case 4:
                return onChangeBackground((LiveData<Drawable>) object, variableId);
            case 5:
                return onChangeCoverImage((LiveData<Drawable>) object, variableId);
        }
        return false;
    }

    /**
     * Bit 64 lies in every branch mask from 0x141 to 0x160. A new model therefore re-reads every
     * value and re-registers all six observers, replacing those held for the previous model.
     */
    @Override
    public void setDetailViewModel(EpisodeDetailViewModel viewModel) {
        this.detailViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * The mask is copied and zeroed under the lock. A change that arrives while views are being
     * written sets fresh bits, and those are handled on the following pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean markEpisodeVisible = false;
        String queueLabel = null;
        String episodeTitle = null;
        String downloadText = null;
        Drawable queueIcon = null;
        String coverUrl = null;
        String description = null;
        String subtitle = null;
        boolean downloadAvailable = false;
        String feedTitle = null;
        Drawable backgroundImage = null;
        boolean progressVisible = false;
        // With no model, every LiveData below is null. Each registration is then cleared, and the
        // values keep their defaults of null or false.
        EpisodeDetailViewModel v = this.detailViewModel;
        // 0x17F covers bits 1 through 64 plus 256, so the reading phase is skipped when only
        // untracked bits are set.
        if ((0x17FL & dirtyFlags) != 0) {
            // Example: if only local field 0 changed, the mask is 1. 0x17F & 1 and 0x141 & 1 are
            // non-zero, but 0x142, 0x144, 0x148, 0x150 and 0x160 all give 0. Only queueLabel is
            // re-read, and only queueText is rewritten.
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<String> queueLabelData = null;
                if (v != null) {
                    queueLabelData = v.getQueueLabel();
                }
                this.updateLiveDataRegistration(0, queueLabelData);
                if (queueLabelData != null) {
                    queueLabel = queueLabelData.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<String> downloadTextData = null;
                if (v != null) {
                    downloadTextData = v.getDownloadText();
                }
                this.updateLiveDataRegistration(1, downloadTextData);
                if (downloadTextData != null) {
                    downloadText = downloadTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Boolean> isCurrentEpisode = null;
                if (v != null) {
                    isCurrentEpisode = v.isCurrentEpisode();
                }
                this.updateLiveDataRegistration(2, isCurrentEpisode);
                // A null LiveData or a null value unboxes to false, and the negation makes the
                // mark-episode views visible. A value of true hides them.
                markEpisodeVisible = safeUnbox(!safeUnbox(isCurrentEpisode != null ? isCurrentEpisode.getValue() : null));
            }
            // Bit 64 or 256 only. These getters return plain values that are not observed, so they
            // refresh only on a new model or a full invalidation.
            if ((dirtyFlags & 0x140L) != 0) {
                io.reactivex.p<Download.State> state = null;
                String itemTitle = null;
                String episodePrefix = null;
                if (v != null) {
                    state = v.getDownloadState2();
                    coverUrl = v.getFeedCoverUrl();
                    description = v.getFeedDescription();
                    subtitle = v.getSubtitle();
                    itemTitle = v.getItemTitle();
                    feedTitle = v.getFeedTitle();
                    episodePrefix = v.getEpisodePrefix();
                }
                // The download animation is shown only when getDownloadState2 returns a non-null
                // stream.
                downloadAvailable = state != null;
                episodeTitle = episodePrefix + itemTitle;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<Boolean> isDownloading = null;
                if (v != null) {
                    isDownloading = v.isDownloading();
                }
                this.updateLiveDataRegistration(3, isDownloading);
                // A null LiveData or value unboxes to false, which hides the progress bar.
                progressVisible = safeUnbox(isDownloading != null ? isDownloading.getValue() : null);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<Drawable> queueIconData = null;
                if (v != null) {
                    queueIconData = v.getQueueIcon();
                }
                this.updateLiveDataRegistration(4, queueIconData);
                if (queueIconData != null) {
                    queueIcon = queueIconData.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<Drawable> backgroundImageData = null;
                if (v != null) {
                    backgroundImageData = v.getBackgroundImage();
                }
                this.updateLiveDataRegistration(5, backgroundImageData);
                if (backgroundImageData != null) {
                    backgroundImage = backgroundImageData.getValue();
                }
            }
        }
        // Each write uses the same mask as its read. Otherwise a view whose value was not
        // recomputed would receive the local default and be blanked.
        if ((dirtyFlags & 0x160L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.downloadAnimation, backgroundImage);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.downloadAnimation, downloadAvailable);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.episodeTitleText, episodeTitle);
            ViewBindingAdaptersKt.loadImage(this.podcastImage, coverUrl, false, null, null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.feedTitleText, feedTitle);
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.downloadProgress, progressVisible);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            TextViewBindingAdapter.setText(this.downloadText, downloadText);
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.markEpisodeDivider, markEpisodeVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.markEpisodeLayout, markEpisodeVisible);
        }
        if ((dirtyFlags & 0x150L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.queueImage, queueIcon);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            TextViewBindingAdapter.setText(this.queueText, queueLabel);
        }
    }

    /**
     * Slots 0 to 12 are views located by binding tag, whose tags are cleared below. Slots 13 to 31
     * come from sViewsWithIds. The 6 passed to the superclass is the number of local fields that
     * onFieldChange handles.
     */
    private EpisodeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (ConstraintLayout)bindings[19], (LottieAnimationView)bindings[9], (ImageView)bindings[31], (TextView)bindings[5], (ProgressBar)bindings[10], (ConstraintLayout)bindings[23], (TextView)bindings[8], (Guideline)bindings[14], (View)bindings[12], (ImageView)bindings[30], (View)bindings[28], (ConstraintLayout)bindings[11], (TextView)bindings[29], (View)bindings[20], (TextView)bindings[4], (TextView)bindings[2], (ImageView)bindings[1], (CardView)bindings[16], (TextView)bindings[3], (ImageView)bindings[7], (View)bindings[22], (LinearLayout)bindings[21], (TextView)bindings[6], (ScrollView)bindings[18], (ImageView)bindings[27], (View)bindings[24], (ConstraintLayout)bindings[25], (TextView)bindings[26], (ConstraintLayout)bindings[17], (Guideline)bindings[13], (ConstraintLayout)bindings[15]);
        this.downloadAnimation.setTag(null);
        this.descriptionText.setTag(null);
        this.downloadProgress.setTag(null);
        this.downloadText.setTag(null);
        this.markEpisodeDivider.setTag(null);
        this.markEpisodeLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout)bindings[0];
        this.rootLayout3.setTag(null);
        this.subtitleText.setTag(null);
        this.episodeTitleText.setTag(null);
        this.podcastImage.setTag(null);
        this.feedTitleText.setTag(null);
        this.queueImage.setTag(null);
        this.queueText.setTag(null);
        setRootTag(root);
        // Sets the mask to 256 and requests a rebind, so the first pass runs every branch even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Returns false for every id; the view model can be supplied only through setDetailViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
