/*
 * Binds a Podcast to a clickable list row that shows its thumbnail and name, and opens the podcast
 * detail screen when the row is clicked. setPodcast marks bit 1 and requests a rebind.
 * executeBindings reloads the image, name and content description when bit 1 or the full-rebind
 * bit 2 is set, and attaches the click listener only on a full rebind, since that listener never
 * changes. No observables are watched, so onFieldChange always returns false.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.detail.LuisterPodcastDetailActivity;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastItemBinding2 extends SearchResultBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with this id fills slot 3 and is handed to the superclass as a CardView; slots
        // 0 to 2 are tagged views.
        sViewsWithIds.put(R.id.image, 3);
    }

    private final ConstraintLayout mboundView0;
    private final ImageView image;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;

    public PodcastItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PodcastItemBinding2(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        super(bindingComponent, view, 0, (CardView) infoArray[3], (TextView) infoArray[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) infoArray[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) infoArray[1];
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // One click listener serves the binding's whole lifetime. It is tagged with callback id 1
        // and routed back to onViewClicked.
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int callbackId, View viewArg0) {
        Podcast podcastModel = this.podcast;
        LuisterPodcastDetailActivity.startWithPodcast(getRoot().getContext(), podcastModel);
    }

    @Override
    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String podcastNameLowercase = null;
        String podcastThumbUrl = null;
        String podcastName = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Podcast podcast = this.podcast;
        // Runs for flags 1 (new podcast) or 2 (full rebind). With a null podcast, the name,
        // thumbnail URL and content description are all null when applied.
        if ((dirtyFlags & 3) != 0) {
            if (podcast != null) {
                podcastName = podcast.getName();
                podcastThumbUrl = podcast.getThumbUrl();
            }

            if (podcastName != null) {
                podcastNameLowercase = podcastName.toLowerCase();
            }
        }
        // Only bit 2 reaches this block, as on the first pass after invalidateAll, so a podcast
        // change alone does not touch the listener.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.loadImage(this.image, podcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.title, podcastName);
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(podcastNameLowercase);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the podcast is set only through setPodcast.
        return false;
    }
}
