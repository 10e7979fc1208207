/*
 * Binds a podcast-progress row to a PodcastWithNextItemProvider. setItem stores the provider, sets
 * bit 0x1 and requests a rebind. executeBindings walks from the item to its podcastWithNext, then
 * to that object's title and feed, and writes the feed's thumbnail URL, the title and a
 * lower-cased title as content description. A null at any step leaves the later values null, and
 * they are still written to the views.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.data.model.Feed;
import nl.obleria.npo.data.model.PodcastWithNext;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.home.PodcastWithNextItemProvider;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastProgressItemBinding extends HomeItemProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three views are found by id into slots 3 to 5. Slots 0 to 2 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.remaining_duration, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    private long mDirtyFlags = -1L;

    // Views
    @NonNull
    private final ImageView feedImage;

    public PodcastProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 together with 0x1 forms the 0x5 mask that executeBindings tests, so
            // invalidateAll rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(PodcastWithNextItemProvider item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String str_titleLowerCase = null;
        String str_url = null;
        String str_title = null;
        Feed item_node_feed = null;
        PodcastWithNextItemProvider item = this.mItem;
        PodcastWithNext item_node = null;

        // Only 0x1 and 0x4 are ever set after construction, so this runs after setItem or
        // invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.podcastWithNext
                item_node = item.getPodcastWithNext();
            }


            if (item_node != null) {
                // read item.podcastWithNext.title
                str_title = item_node.getTitle();
                // read item.podcastWithNext.feed
                item_node_feed = item_node.getFeed();
            }


            // For example, a title of "Morning Show" yields the description "morning show".
            // toLowerCase uses the default locale, so the result can vary with the device
            // language.
            if (str_title != null) {
                // read item.podcastWithNext.title.toLowerCase()
                str_titleLowerCase = str_title.toLowerCase();
            }


            if (item_node_feed != null) {
                // read item.podcastWithNext.feed.thumbUrl
                str_url = item_node_feed.getThumbUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.feedImage, str_url, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.titleView, str_title);
            // setContentDescription needs API 4 or newer.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(str_titleLowerCase);
            }
        }
    }

    private PodcastProgressItemBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // The image view in slot 1 is kept here. The title, container, card, progress bar and the
        // text view from slot 4 go to the parent.
        this.feedImage = (ImageView) bindings[1];
        this.feedImage.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every id, so the item is set only through setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
