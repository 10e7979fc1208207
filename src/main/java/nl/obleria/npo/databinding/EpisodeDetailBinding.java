/*
 * Fills an episode detail layout from a PlayerQueueViewModel given through `setFeedItem`. Six
 * LiveData properties of the model are registered in slots 0 to 5, and a change to one sets its
 * own dirty bit. A new model sets 0x40 and `invalidateAll` sets 0x100. `executeBindings` takes and
 * clears the flags under the lock, then re-reads only the model values whose bit, 0x40 or 0x100 is
 * set. It writes each group of views with the same mask it used to read them. Plain getters such
 * as title, duration and image URL have no LiveData, so they refresh only on a new model or a full
 * rebind.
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
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class EpisodeDetailBinding extends FeedFragmentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views listed here are only looked up, into slots 12 to 28. Slots 1 to 11 hold the views
     * that `executeBindings` writes to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 12);
        sViewsWithIds.put(R.id.end_guideline, 13);
        sViewsWithIds.put(R.id.top_views, 14);
        sViewsWithIds.put(R.id.podcast_image_cardview, 15);
        sViewsWithIds.put(R.id.sroll_view_and_option_buttons, 16);
        sViewsWithIds.put(R.id.scrollview_description, 17);
        sViewsWithIds.put(R.id.bottom_views, 18);
        sViewsWithIds.put(R.id.options_layout_divider, 19);
        sViewsWithIds.put(R.id.queue_parent, 20);
        sViewsWithIds.put(R.id.queue_layout_divider, 21);
        sViewsWithIds.put(R.id.download_parent, 22);
        sViewsWithIds.put(R.id.share_layout_divider, 23);
        sViewsWithIds.put(R.id.share_parent, 24);
        sViewsWithIds.put(R.id.shared_text, 25);
        sViewsWithIds.put(R.id.share_image, 26);
        sViewsWithIds.put(R.id.mark_episode_layout_divider, 27);
        sViewsWithIds.put(R.id.close_button, 28);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Dirty bits: 0x1 downloadImage, 0x2 downloadText, 0x4 queueText, 0x8 isEpisodePlaying, 0x10
     * queueIcon, 0x20 downloadSessionActive. These are observed slots 0 to 5. 0x40 means
     * the model was replaced and 0x100 means full rebind. Bit 0x80 is never set here.
     */
    private long mDirtyFlags = -1L;

    public EpisodeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-nine slots cover the root at 0, the written views at 1 to 11 and the looked-up
        // views at 12 to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private EpisodeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of LiveData slots, matching cases 0 to 5 in `onFieldChange` and the
        // six `updateLiveDataRegistration` calls.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[18]
                , (LottieAnimationView) bindings[9]
                , (ImageView) bindings[28]
                , (TextView) bindings[5]
                , (ProgressBar) bindings[10]
                , (ConstraintLayout) bindings[22]
                , (TextView) bindings[8]
                , (Guideline) bindings[13]
                , (View) bindings[11]
                , (View) bindings[27]
                , (View) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (CardView) bindings[15]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (View) bindings[21]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[6]
                , (ScrollView) bindings[17]
                , (ImageView) bindings[26]
                , (View) bindings[23]
                , (ConstraintLayout) bindings[24]
                , (TextView) bindings[25]
                , (ConstraintLayout) bindings[16]
                , (Guideline) bindings[12]
                , (ConstraintLayout) bindings[14]
        );
        // The views in slots 1 to 11, which the bindings write to, have their tags cleared once
        // they have been found.
        this.lottieView.setTag(null);
        this.labelThree.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);
        this.dividerTop.setTag(null);
        // The root layout in slot 0 is not passed to the parent and is kept here only so its tag
        // can be cleared.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.titleView.setTag(null);
        this.imageTwo.setTag(null);
        this.labelTwo.setTag(null);
        this.imageThree.setTag(null);
        this.linksLabel.setTag(null);
        this.setRootTag(root);
        // Sets 0x100, which every mask in `executeBindings` contains, so the first pass reads
        // every value and fills every view.
        this.invalidateAll();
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
            // Assigning rather than OR-ing drops any pending single bits. No update is lost,
            // because 0x100 selects every read and write group.
            mDirtyFlags = 0x100L;
        }
        this.requestRebind();
    }

    /**
     * Slots follow the registration order in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each cast matches the LiveData type that `executeBindings` registered in that
                // slot. Example: slot 0 always receives `getDownloadImage()`, so it is a
                // `LiveData<Drawable>`.
                return onChangeImage((LiveData<Drawable>) object, fieldId);
            case 1:
                return onChangeDownloadText((LiveData<String>) object, fieldId);
            case 2:
                return onChangeQueueText((LiveData<String>) object, fieldId);
            case 3:
                return onChangeEpisodePlaying((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeQueueIcon((LiveData<Drawable>) object, fieldId);
            case 5:
                return onChangeDownloadSessionActive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is `feedItem.downloadImage`. Bit 0x1 re-reads it and redraws `lottieView`'s drawable.
     */
    private boolean onChangeImage(LiveData<Drawable> Image, int fieldId) {
        // A LiveData change arrives with `fieldId` 0. Returning true tells the base class a rebind
        // is needed, and any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is registered with feedItem.downloadText. Bit 0x2 refreshes subtitleView.
     */
    private boolean onChangeDownloadText(LiveData<String> DownloadText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is `feedItem.queueText`. Bit 0x4 re-reads it and sets `linksLabel`.
     */
    private boolean onChangeQueueText(LiveData<String> QueueText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is feedItem.isEpisodePlaying. Bit 0x8 refreshes dividerTop.
     */
    private boolean onChangeEpisodePlaying(LiveData<Boolean> EpisodePlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 is feedItem.queueIcon. Bit 0x10 refreshes imageThree.
     */
    private boolean onChangeQueueIcon(LiveData<Drawable> QueueIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 is feedItem.downloadSessionActive. Bit 0x20 refreshes progressBar.
     */
    private boolean onChangeDownloadSessionActive(LiveData<Boolean> DownloadSessionActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFeedItem(nl.obleria.npo.podcast.PlayerQueueViewModel feedItem) {
        // The model is stored before the flag is raised, so the pass that `requestRebind`
        // schedules reads the new model. Bit 0x40 is part of every mask, so all views are
        // refreshed and all six slots are moved to the new model's LiveData.
        this.mFeedItem = feedItem;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean downloadSessionActive = false;
        nl.obleria.npo.podcast.PlayerQueueViewModel feedItem = this.mFeedItem;
        LiveData<Drawable> feedItemDownloadImage = null;
        Boolean feedItemDownloadSessionActiveGetValue = null;
        java.lang.String feedItemDuration = null;
        LiveData<Boolean> feedItemDownloadSessionActive = null;
        io.reactivex.Observable<Download.State> feedItemDownloadState = null;
        LiveData<Drawable> feedItemQueueIcon = null;
        Drawable feedItemDownloadImageGetValue = null;
        java.lang.String feedItemImageUrl = null;
        java.lang.String feedItemPodcastName = null;
        boolean feedItemDownloadStateJavaLangObjectNull = false;
        LiveData<String> feedItemDownloadText = null;
        boolean episodeNotPlaying = false;
        java.lang.String feedItemEpisodeTitle = null;
        Boolean feedItemIsEpisodePlayingGetValue = null;
        java.lang.String feedItemQueueTextGetValue = null;
        java.lang.String feedItemShareText = null;
        LiveData<String> feedItemQueueText = null;
        java.lang.String feedItemDownloadTextGetValue = null;
        LiveData<Boolean> feedItemIsEpisodePlaying = null;
        Drawable feedItemQueueIconGetValue = null;


        // 0x17f is the six slot bits plus 0x40 and 0x100. Bit 0x80 is left out.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Example: if only `downloadText` changed, `dirtyFlags` is 0x2. Then 0x2 & 0x141 is 0
            // and this block is skipped, while 0x2 & 0x142 is 0x2, so only the `downloadText`
            // block runs and only `subtitleView` is written below.
            if ((dirtyFlags & 0x141L) != 0) {

                if (feedItem != null) {
                    // read feedItem.downloadImage
                    feedItemDownloadImage = feedItem.getDownloadImage();
                }
                // Registering the current LiveData replaces whatever slot 0 held from an earlier
                // model. With no model, null is registered and the slot is left unobserved.
                this.updateLiveDataRegistration(0, feedItemDownloadImage);


                // A LiveData with no value yet returns null from `getValue`, which clears the
                // drawable on `lottieView`.
                if (feedItemDownloadImage != null) {
                    // read feedItem.downloadImage.getValue()
                    feedItemDownloadImageGetValue = feedItemDownloadImage.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                if (feedItem != null) {
                    // read feedItem.downloadText
                    feedItemDownloadText = feedItem.getDownloadText();
                }
                // Same pattern for slot 1. A null model or value ends as null text on
                // `subtitleView`.
                this.updateLiveDataRegistration(1, feedItemDownloadText);


                if (feedItemDownloadText != null) {
                    // read feedItem.downloadText.getValue()
                    feedItemDownloadTextGetValue = feedItemDownloadText.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                if (feedItem != null) {
                    // read feedItem.queueText
                    feedItemQueueText = feedItem.getQueueText();
                }
                this.updateLiveDataRegistration(2, feedItemQueueText);


                if (feedItemQueueText != null) {
                    // read feedItem.queueText.getValue()
                    feedItemQueueTextGetValue = feedItemQueueText.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (feedItem != null) {
                    // read feedItem.isEpisodePlaying
                    feedItemIsEpisodePlaying = feedItem.isEpisodePlaying();
                }
                this.updateLiveDataRegistration(3, feedItemIsEpisodePlaying);


                if (feedItemIsEpisodePlaying != null) {
                    // read feedItem.isEpisodePlaying.getValue()
                    feedItemIsEpisodePlayingGetValue = feedItemIsEpisodePlaying.getValue();
                }


                // dividerTop is shown when isEpisodePlaying is false or null. safeUnbox(null) gives
                // false, and negating it gives true.
                episodeNotPlaying = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(feedItemIsEpisodePlayingGetValue));
            }
            // These getters are not observed, so they refresh only on a new model or a full rebind
            // (0x140). downloadState matters only for being non-null, which shows lottieView. A
            // null model hides it.
            if ((dirtyFlags & 0x140L) != 0) {

                if (feedItem != null) {
                    // read feedItem.episodeTitle
                    feedItemEpisodeTitle = feedItem.getEpisodeTitle();
                    // read feedItem.imageUrl
                    feedItemImageUrl = feedItem.getImageUrl();
                    // read feedItem.downloadState
                    feedItemDownloadState = feedItem.getDownloadState();
                    // read feedItem.podcastName
                    feedItemPodcastName = feedItem.getPodcastName();
                    // read feedItem.shareText
                    feedItemShareText = feedItem.getShareText();
                    // read feedItem.duration
                    feedItemDuration = feedItem.getDuration();

                }

                // read feedItem.downloadState != null
                feedItemDownloadStateJavaLangObjectNull = (feedItemDownloadState) != (null);
            }
            // Slot 4's drawable goes to `imageThree`. A null value clears the image.
            if ((dirtyFlags & 0x150L) != 0) {

                if (feedItem != null) {
                    // read feedItem.queueIcon
                    feedItemQueueIcon = feedItem.getQueueIcon();
                }
                this.updateLiveDataRegistration(4, feedItemQueueIcon);


                if (feedItemQueueIcon != null) {
                    // read feedItem.queueIcon.getValue()
                    feedItemQueueIconGetValue = feedItemQueueIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                if (feedItem != null) {
                    // read feedItem.downloadSessionActive
                    feedItemDownloadSessionActive = feedItem.getDownloadSessionActive();
                }
                this.updateLiveDataRegistration(5, feedItemDownloadSessionActive);


                if (feedItemDownloadSessionActive != null) {
                    // read feedItem.downloadSessionActive.getValue()
                    feedItemDownloadSessionActiveGetValue = feedItemDownloadSessionActive.getValue();
                }


                // A null downloadSessionActive value unboxes to false, which hides progressBar.
                downloadSessionActive = ViewDataBinding.safeUnbox(feedItemDownloadSessionActiveGetValue);
            }
        }
        // From here each write block uses the same mask as the read block that fed it. A view is
        // only written in a pass that also refreshed its value, and the defaults set above are
        // never written on their own.
        if ((dirtyFlags & 0x141L) != 0) {

            // The downloadImage LiveData is drawn into lottieView. Its visibility is decided
            // separately, from downloadState.
            ImageViewBindingAdapter.setImageDrawable(lottieView, feedItemDownloadImageGetValue);
        }
        // These writes share mask 0x140 because all their inputs are unobserved getters. With no
        // model, every text is set to null and `lottieView` is hidden.
        if ((dirtyFlags & 0x140L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(lottieView, feedItemDownloadStateJavaLangObjectNull);

            TextViewBindingAdapter.setText(labelThree, feedItemDuration);

            TextViewBindingAdapter.setText(labelOne, feedItemPodcastName);

            TextViewBindingAdapter.setText(titleView, feedItemEpisodeTitle);

            // The image URL from the model goes to the project's `loadImage` adapter, with every
            // other option passed as false or null.
            ViewBindingAdaptersKt.loadImage(imageTwo, feedItemImageUrl, false, null, null, null, false, null, false, null, null);

            TextViewBindingAdapter.setText(labelTwo, feedItemShareText);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // `progressBar` follows `downloadSessionActive` and is shown only when the value is
            // true.
            ViewBindingAdaptersKt.setVisibleOrGone(progressBar, downloadSessionActive);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(subtitleView, feedItemDownloadTextGetValue);
        }
        // `dividerTop` is shown exactly when the episode is not playing, using the flag computed
        // in the read block.
        if ((dirtyFlags & 0x148L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(dividerTop, episodeNotPlaying);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(imageThree, feedItemQueueIconGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            TextViewBindingAdapter.setText(linksLabel, feedItemQueueTextGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is set only through `setFeedItem`, so any variable id given here is refused.
        return false;
    }
}
