/*
 * Binds a PodcastEpisodeViewModel to a row with three text views, a more button and two
 * guidelines. setFeed stores the model and sets dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings runs when either bit is set and writes three values: the feed's title to
 * titleText, a duration string formatted from the seconds to subtitleText, and the episode number
 * prefix joined to the episode title to durationText. No LiveData is observed, so later changes
 * inside the feed appear only after setFeed or invalidateAll is called again.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.podcast.feed.PodcastEpisodeViewModel;

public class PodcastDetailBinding4 extends PodcastItemBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 are the text views and slot 0 is the root
        // layout.
        viewIdIndex.put(R.id.btn_more, 4);
        viewIdIndex.put(R.id.start_guideline, 5);
        viewIdIndex.put(R.id.middle_guideline, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PodcastDetailBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndex));
    }
    private PodcastDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments follow the parent's order, so the slot indices are not sequential:
        // slot 6 (middle guideline) comes before slot 5 (start guideline).
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            );
        // Clears the lookup tags on the bound text views and, below, on the root layout.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFeed(@Nullable PodcastEpisodeViewModel Feed) {
        this.feed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises property id 41 before scheduling the rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String durationTextAndroidStringDurationDetailPage = null;
        String feedEpisodeNumberPrefixFeedEpisodeTitle = null;
        String feedTitle = null;
        // This stays 0 when the feed is null, so the duration string is still formatted, with 0
        // seconds.
        int feedDurationSeconds = 0;
        String feedEpisodeNumberPrefix = null;
        String feedEpisodeTitle = null;
        // feed
        PodcastEpisodeViewModel feed = this.feed;

        // Every value is recomputed whenever bit 0x1 or 0x2 is set; for example, a prefix Ep 3
        // followed by a space and an episode title Intro give Ep 3 Intro.
        if ((dirtyFlags & 0x3L) != 0) {
                // feed != null ? feed.getTitle5() : null
                feedTitle = (feed != null) ? feed.getTitle5() : null;
                // feed != null ? feed.getEpisodeNumberPrefix() : null
                feedEpisodeNumberPrefix = (feed != null) ? feed.getEpisodeNumberPrefix() : null;
                // feed != null ? feed.getEpisodeTitle() : null
                feedEpisodeTitle = (feed != null) ? feed.getEpisodeTitle() : null;
                // feed != null ? feed.getDurationSeconds() : 0
                feedDurationSeconds = (feed != null) ? feed.getDurationSeconds() : 0;
                // feed.getEpisodeNumberPrefix() + feed.getEpisodeTitle()
                feedEpisodeNumberPrefixFeedEpisodeTitle = feedEpisodeNumberPrefix + feedEpisodeTitle;

                // subtitleText.getResources().getString(R.string.duration_detail_page, feed.getDurationSeconds())
                durationTextAndroidStringDurationDetailPage = this.subtitleText.getResources().getString(R.string.duration_detail_page, feedDurationSeconds);
        }
        // All three text views are updated together under the same mask, so none of them can lag
        // behind the others.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, feedTitle);
            TextViewBindingAdapter.setText(this.subtitleText, durationTextAndroidStringDurationDetailPage);
            TextViewBindingAdapter.setText(this.durationText, feedEpisodeNumberPrefixFeedEpisodeTitle);
        }
    }

    /**
     * Returns false for every id, so the feed can only be supplied through setFeed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
