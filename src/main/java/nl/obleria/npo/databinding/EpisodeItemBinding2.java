/*
 * Binds an episode row to a ShowEpisodeItem: the texts, the divider and pause-button visibility, a
 * download button whose image and visibility follow the item, and a progress bar driven by three
 * LiveData values. setShow stores the item and sets bit 0x8. LiveData changes arrive through
 * onFieldChange as bits 0x1, 0x2 and 0x4. executeBindings snapshots and clears the flags, then
 * recomputes and applies only the groups whose bits are set. Clicks go through two
 * IndexedClickListener instances to onViewClicked, which forwards to the current item when it is
 * not null.
 */
package nl.obleria.npo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import nl.obleria.npo.luister.show.ShowEpisodeItem;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class EpisodeItemBinding2 extends ShowPlayerBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the guideline (slot 8) and play_button (slot 9) need id lookups; the other views
        // get their slots through mapBindings without entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_10dp_vertical, 8);
        sViewsWithIds.put(R.id.play_button, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Every bit is set at construction, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public EpisodeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EpisodeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields: local ids 0 to 2, as registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (View) bindings[7]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[2]
                , (TextView) bindings[4]
                , (Guideline) bindings[8]
                , (TextView) bindings[1]
                , (View) bindings[9]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[3]
        );
        this.showDivider.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.showTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showSubtitle.setTag(null);
        this.showProgress.setTag(null);
        this.showDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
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
            // 0x10 is the bit that attaches the click listeners, and it is also part of every
            // group mask (0x18, 0x19, 0x1a, 0x1c). Setting it alone therefore recomputes every
            // value as well.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the session-active
        // Boolean, 1 the image Drawable and 2 the progress Integer. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeBooleanLiveData((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeDrawableLiveData((LiveData<Drawable>) object, fieldId);
            }
            case 2: {
                return onChangeIntegerLiveData((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeDrawableLiveData(LiveData<Drawable> DrawableLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. This marks only the image group (0x2)
        // dirty, so the next pass refreshes just the drawable. Returning true makes the base class
        // schedule that pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanLiveData(LiveData<Boolean> BooleanLiveData, int fieldId) {
        // A session-active change marks only bit 0x1, which limits the next pass to the progress
        // bar's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegerLiveData(LiveData<Integer> IntegerLiveData, int fieldId) {
        // A progress change marks only bit 0x4, which limits the next pass to the progress bar's
        // value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShow(@Nullable ShowEpisodeItem Show) {
        // The item is stored before bit 0x8 is set, so the next pass reads the new item. 0x8 lies
        // in every value mask but is not the listener bit, so a new item refreshes all views
        // without reattaching listeners.
        this.show = Show;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        // Schedules a binding pass rather than running executeBindings at once.
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Source 1 (the pause button) opens the item's menu, and source 2 (the play button) calls
        // onDownloadClick with the root view's context. With a null item, either click does
        // nothing.
        switch(sourceId) {
            case 1: {
                boolean showJavaLangObjectNull = false;
                // show != null

                // show.showMenu(callbackArg_0)
                ShowEpisodeItem show = this.show;

                showJavaLangObjectNull = (show) != (null);
                if (showJavaLangObjectNull) {
                    show.showMenu(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean showJavaLangObjectNull = false;
                // show != null

                // show.onDownloadClick(getRoot().getContext(), callbackArg_0)
                DownloadActionsBase show = this.show;
                // getRoot().getContext()
                android.content.Context rootContext = null;

                showJavaLangObjectNull = (show) != (null);
                if (showJavaLangObjectNull) {

                    // read getRoot().getContext()
                    rootContext = getRoot().getContext();

                    show.onDownloadClick(rootContext, callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means changes that arrive during the pass
        // set fresh bits and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // show
        ShowEpisodeItem show = this.show;
        // duration text formatted from show.durationMinutes
        String formattedDuration = null;
        int showDividerVisibility = 0;
        int downloadProgressValue = 0;
        Drawable downloadImageValue = null;
        int pauseButtonVisibility = 0;
        String subtitle = null;
        String durationText = null;
        boolean hasDownload = false;
        boolean downloadSessionActiveValue = false;

        // 0x1f covers bits 0 to 4; if any of them is set, at least one value group must be
        // recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means the item was replaced (0x8) or everything was invalidated (0x10). With a
            // null item, the values fall back to defaults: 0 minutes, pause button GONE (online is
            // false), divider VISIBLE (a null type is not FRAGMENT), and no download.
            if ((dirtyFlags & 0x18L) != 0) {
                io.reactivex.Observable<Download.State> downloadObservable = null;
                int durationMinutes = 0;
                boolean online = false;
                ShowEpisode.EpisodeType type = null;
                if (show != null) {
                    downloadObservable = show.getDownloadState();
                    durationMinutes = show.getDurationMinutes();
                    subtitle = show.getSubtitle();
                    durationText = show.getTitle();
                    online = show.getOnline();
                    type = show.getType();
                }
                // Records which branch of online was taken, as listed in the flag mapping below.
                dirtyFlags |= online ? 0x1000L : 0x800L;
                hasDownload = downloadObservable != null;
                // The string resource is used as a format with the minutes as its only argument;
                // for example, 42 minutes passes Integer 42. This text is later written to
                // showTitle, and the item's title is written to showDuration.
                formattedDuration = String.format(this.showTitle.getResources().getString(R.string.podcast_feed_item_duration),
                        Integer.valueOf(durationMinutes));
                pauseButtonVisibility = online ? View.VISIBLE : View.GONE;
                // FRAGMENT items hide the divider; any other type, including null, shows it.
                boolean isFragment = type == ShowEpisode.EpisodeType.FRAGMENT;
                dirtyFlags |= hasDownload ? 0x100L : 0x80L;
                dirtyFlags |= isFragment ? 0x400L : 0x200L;
                showDividerVisibility = isFragment ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // show.downloadSessionActive
                LiveData<Boolean> downloadSessionActive = null;
                if (show != null) {
                    downloadSessionActive = show.getDownloadSessionActive();
                }
                // Moves the observer from the previously registered LiveData to this one, or drops
                // it when this one is null, so later changes come back as local field 0.
                updateLiveDataRegistration(0, downloadSessionActive);
                // safeUnbox turns a null LiveData or null value into false, so the progress bar
                // stays hidden until the value is true.
                downloadSessionActiveValue = safeUnbox(downloadSessionActive != null ? downloadSessionActive.getValue() : null);
                dirtyFlags |= downloadSessionActiveValue ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // show.downloadImage
                LiveData<Drawable> downloadImage = null;
                if (show != null) {
                    downloadImage = show.getDownloadImage();
                }
                updateLiveDataRegistration(1, downloadImage);
                // A null LiveData leaves the drawable null, which clears the play button's image.
                if (downloadImage != null) {
                    downloadImageValue = downloadImage.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // show.downloadProgress
                LiveData<Integer> downloadProgress = null;
                if (show != null) {
                    downloadProgress = show.getDownloadProgress();
                }
                updateLiveDataRegistration(2, downloadProgress);
                // A missing LiveData or a null value becomes 0 progress.
                downloadProgressValue = safeUnbox(downloadProgress != null ? downloadProgress.getValue() : null);
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.showDivider.setVisibility(showDividerVisibility);
            // The play button is shown only when the item returns a download-state observable.
            ViewBindingAdaptersKt.bindVisibility(this.playButton, hasDownload);
            this.pauseButton.setVisibility(pauseButtonVisibility);
            TextViewBindingAdapter.setText(this.showTitle, formattedDuration);
            TextViewBindingAdapter.setText(this.showSubtitle, subtitle);
            TextViewBindingAdapter.setText(this.showDuration, durationText);
            // The content description mirrors the text just set in showDuration. The SDK check
            // guards setContentDescription by platform level.
            if (getBuildSdkInt() >= 4) {
                this.showDuration.setContentDescription(durationText);
            }
        }
        // Listeners are attached only on a full invalidate, because the two callback objects never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(mCallback2);
            this.pauseButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playButton, downloadImageValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.showProgress.setProgress(downloadProgressValue);
        }
        // Visibility follows the same 0x19 group that computed downloadSessionActiveValue, so it
        // is never applied from a stale default.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdaptersKt.bindVisibility(this.showProgress, downloadSessionActiveValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): show.downloadSessionActive
        flag 1 (0x2L): show.downloadImage
        flag 2 (0x4L): show.downloadProgress
        flag 3 (0x8L): show
        flag 4 (0x10L): null
        flag 5 (0x20L): show.downloadSessionActive value false
        flag 6 (0x40L): show.downloadSessionActive value true
        flag 7 (0x80L): show.downloadObservable == null
        flag 8 (0x100L): show.downloadObservable != null
        flag 9 (0x200L): show.type != FRAGMENT
        flag 10 (0x400L): show.type == FRAGMENT
        flag 11 (0x800L): !show.online
        flag 12 (0x1000L): show.online
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted this way; callers set the item through setShow.
        return false;
    }
}
