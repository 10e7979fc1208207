/*
 * Fills a now-playing track layout from a NowPlayingItemViewModel given through `setVisualItem`.
 * Nothing is observed, so the views change only when a new model is set (bit 0x1) or on a full
 * rebind (bit 0x2). Either bit makes `executeBindings` re-read the cover URL and every field of
 * `nowPlaying.track`, then rewrite every view. Five optional track fields each show or hide their
 * text view together with a paired companion view.
 */
package nl.obleria.npo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.data.model.NowPlaying;
import nl.obleria.npo.data.model.Track;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.visual.NowPlayingItemViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class MiniPlayerBinding2 extends PlayerVisualItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only three views are looked up by ID, into slots 14 to 16. Slots 1 to 13 are the views that
     * `executeBindings` writes to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.labelGuideline, 15);
        sViewsWithIds.put(R.id.close_button, 16);
    }

    /**
     * Starts with all bits set, so a pass is pending until the first `executeBindings`.
     */
    private long mDirtyFlags = -1L;

    public MiniPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots cover the root at 0 and the views at 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MiniPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots. Unlike the audio-output binding, the root in slot 0 is passed to
        // the parent as `rootLayout`.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (CardView) bindings[14]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (Barrier) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.captionView.setTag(null);
        this.thumbnailView.setTag(null);
        this.detailView.setTag(null);
        this.badgeView.setTag(null);
        this.durationView.setTag(null);
        this.dateView.setTag(null);
        this.playView.setTag(null);
        this.footerView.setTag(null);
        this.shareView.setTag(null);
        this.favoriteView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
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
            // 0x2 is the full-rebind bit, and mask 0x3 in `executeBindings` includes it.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no change can arrive here.
        return false;
    }

    @Override
    public void setVisualItem(nl.obleria.npo.player.visual.NowPlayingItemViewModel visualItem) {
        // Bit 0x1 falls inside mask 0x3, so setting any model, including null, rewrites every view
        // on the next pass.
        this.mVisualItem = visualItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a `setVisualItem` call made
            // during the pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingItemViewModel visualItem = this.mVisualItem;
        boolean visualItemNowPlayingItemViewPerformer0 = false;
        boolean visualItemNowPlayingItemViewLabel0 = false;
        boolean visualItemNowPlayingItemViewLabelNumber0 = false;
        boolean visualItemNowPlayingItemViewEnsemble0 = false;
        boolean visualItemNowPlayingItemViewRecordRecordArtist0 = false;
        java.lang.String visualItemNowPlayingItemViewPerformer = null;
        java.lang.String visualItemNowPlayingItemViewLabel = null;
        java.lang.String visualItemNowPlayingItemViewLabelNumber = null;
        NowPlaying visualItemNowPlayingItemViewNowPlaying = null;
        java.lang.String visualItemNowPlayingItemViewRecordArtist = null;
        java.lang.String visualItemNowPlayingItemViewRecordTitle = null;
        java.lang.String visualItemNowPlayingItemViewRecordRecordArtist = null;
        Track visualItemNowPlayingItemViewNowPlayingTrack = null;
        java.lang.String visualItemNowPlayingItemViewEnsemble = null;
        java.lang.String visualItemNowPlayingItemViewImageUrl = null;


        // Bits 0x1 and 0x2 lead to the same work, so there is no partial update in this binding.
        if ((dirtyFlags & 0x3L) != 0) {


            // Each level is null-checked. With no model every string stays null, and with a
            // playing item but no track only the cover URL is set.
            if (visualItem != null) {
                // read visualItem.nowPlaying
                visualItemNowPlayingItemViewNowPlaying = visualItem.getNowPlaying();
                // read visualItem.imageUrl
                visualItemNowPlayingItemViewImageUrl = visualItem.getCoverUrl();
            }


            if (visualItemNowPlayingItemViewNowPlaying != null) {
                // read visualItem.nowPlaying.track
                visualItemNowPlayingItemViewNowPlayingTrack = visualItemNowPlayingItemViewNowPlaying.getTrack();
            }


            if (visualItemNowPlayingItemViewNowPlayingTrack != null) {
                // read visualItem.nowPlaying.track.recordArtist
                visualItemNowPlayingItemViewRecordArtist = visualItemNowPlayingItemViewNowPlayingTrack.getArtist();
                // read visualItem.nowPlaying.track.recordTitle
                visualItemNowPlayingItemViewRecordTitle = visualItemNowPlayingItemViewNowPlayingTrack.getTitle();
                // read visualItem.nowPlaying.track.recordRecordArtist
                visualItemNowPlayingItemViewRecordRecordArtist = visualItemNowPlayingItemViewNowPlayingTrack.getComposer();
                // read visualItem.nowPlaying.track.performer
                visualItemNowPlayingItemViewPerformer = visualItemNowPlayingItemViewNowPlayingTrack.getPerformer();
                // read visualItem.nowPlaying.track.label
                visualItemNowPlayingItemViewLabel = visualItemNowPlayingItemViewNowPlayingTrack.getLabel();
                // read visualItem.nowPlaying.track.labelNumber
                visualItemNowPlayingItemViewLabelNumber = visualItemNowPlayingItemViewNowPlayingTrack.getLabelNumber();
                // read visualItem.nowPlaying.track.ensemble
                visualItemNowPlayingItemViewEnsemble = visualItemNowPlayingItemViewNowPlayingTrack.getEnsemble();
            }
            // each value and its caption are only shown when the value is not empty
            visualItemNowPlayingItemViewRecordRecordArtist0 = !TextUtils.isEmpty(visualItemNowPlayingItemViewRecordRecordArtist);
            // `TextUtils.isEmpty` is true for null as well as zero-length text, so a missing track
            // hides every optional pair just as empty fields do.
            visualItemNowPlayingItemViewPerformer0 = !TextUtils.isEmpty(visualItemNowPlayingItemViewPerformer);
            visualItemNowPlayingItemViewLabel0 = !TextUtils.isEmpty(visualItemNowPlayingItemViewLabel);
            visualItemNowPlayingItemViewLabelNumber0 = !TextUtils.isEmpty(visualItemNowPlayingItemViewLabelNumber);
            visualItemNowPlayingItemViewEnsemble0 = !TextUtils.isEmpty(visualItemNowPlayingItemViewEnsemble);
        }
        // This check uses the same mask as the read block above, so reads and writes always happen
        // in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, visualItemNowPlayingItemViewRecordTitle);

            // `authorView` shows the value read with `getComposer`. It and `captionView` are both
            // shown or hidden by whether that value is empty.
            TextViewBindingAdapter.setText(this.authorView, visualItemNowPlayingItemViewRecordRecordArtist);
            ViewBindingAdaptersKt.setVisibleOrGone(authorView, visualItemNowPlayingItemViewRecordRecordArtist0);
            ViewBindingAdaptersKt.setVisibleOrGone(captionView, visualItemNowPlayingItemViewRecordRecordArtist0);
            // The cover URL goes to the project's `loadImage` adapter, with every other option
            // passed as false or null.
            ViewBindingAdaptersKt.loadImage(thumbnailView, visualItemNowPlayingItemViewImageUrl, false, null, null, null, false, null, false, null, null);

            // The same pairing repeats below: label with `badgeView`, label number with
            // `dateView`, ensemble with `footerView`, and performer with `favoriteView`. Each text
            // is set even when its pair is hidden.
            TextViewBindingAdapter.setText(this.detailView, visualItemNowPlayingItemViewLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(detailView, visualItemNowPlayingItemViewLabel0);
            ViewBindingAdaptersKt.setVisibleOrGone(badgeView, visualItemNowPlayingItemViewLabel0);

            TextViewBindingAdapter.setText(this.durationView, visualItemNowPlayingItemViewLabelNumber);
            ViewBindingAdaptersKt.setVisibleOrGone(durationView, visualItemNowPlayingItemViewLabelNumber0);
            ViewBindingAdaptersKt.setVisibleOrGone(dateView, visualItemNowPlayingItemViewLabelNumber0);

            TextViewBindingAdapter.setText(this.playView, visualItemNowPlayingItemViewEnsemble);
            ViewBindingAdaptersKt.setVisibleOrGone(playView, visualItemNowPlayingItemViewEnsemble0);
            ViewBindingAdaptersKt.setVisibleOrGone(footerView, visualItemNowPlayingItemViewEnsemble0);

            TextViewBindingAdapter.setText(this.shareView, visualItemNowPlayingItemViewPerformer);
            ViewBindingAdaptersKt.setVisibleOrGone(shareView, visualItemNowPlayingItemViewPerformer0);
            ViewBindingAdaptersKt.setVisibleOrGone(favoriteView, visualItemNowPlayingItemViewPerformer0);

            // `subtitleView` gets the artist with no visibility toggle, so it stays visible even
            // when the artist is empty.
            TextViewBindingAdapter.setText(this.subtitleView, visualItemNowPlayingItemViewRecordArtist);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is set only through `setVisualItem`, so any variable id given here is refused.
        return false;
    }
}
