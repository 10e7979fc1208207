/*
 * Binds a Podcast to a card: its thumbnail URL is loaded into the cover image, its name becomes
 * the title text, and the lowercased name becomes the title's content description. setPodcast
 * stores the object and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes all three values
 * whenever either bit is set.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastCardBinding3 extends ItemPopularPodcastsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Only the card has an id here; the image at slot 1, the title at slot 2 and the root at
        // slot 0 are located without this map.
        viewIdIndex.put(R.id.image, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ImageView coverImage;

    public PodcastCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }
    private PodcastCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.coverImage = (ImageView) bindings[1];
        // Clears the tags that mapBindings used to locate these views.
        this.coverImage.setTag(null);
        this.title.setTag(null);
        this.root.setTag(null);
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
    public void setPodcast(@Nullable Podcast Podcast) {
        this.podcast = Podcast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property id 31, then schedules executeBindings.
        notifyPropertyChanged(31);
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
        // podcast
        String podcastThumbUrl = null;
        String podcastNameLowercase = null;
        String podcastName = null;
        Podcast podcast = this.podcast;

        // A null podcast leaves both name and URL null, so the title is cleared and loadImage
        // receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
                // podcast != null ? podcast.getName() : null
                podcastName = (podcast != null) ? podcast.getName() : null;
                // podcast != null ? podcast.getThumbUrl() : null
                podcastThumbUrl = (podcast != null) ? podcast.getThumbUrl() : null;

                // toLowerCase uses the default locale; for example, a name of Radio Talk gives the
                // description radio talk.
                if (podcastName != null) {
                    podcastNameLowercase = podcastName.toLowerCase();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.coverImage, podcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.title, podcastName);
            // The content description is set only when the build SDK level is 4 or above.
            if (getBuildSdkInt() >= 4) {
                this.title.setContentDescription(podcastNameLowercase);
            }
        }
    }

    /**
     * Returns false for every id, so the podcast can only be set through setPodcast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
