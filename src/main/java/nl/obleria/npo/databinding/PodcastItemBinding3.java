/*
 * Binds a podcast row: it loads the podcast's thumbnail into the badge image and sets the title
 * view's content description to the lower-cased name. setPodcast stores the podcast and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and clears both bits and, when
 * either is set, reads the podcast and applies both values. No fields are observed, so changes
 * inside a Podcast appear only after setPodcast or invalidateAll.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastItemBinding3 extends PodcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 7 are found by id. Slot 0 is the root, and slots 1 and 2 (badge and title)
        // are mapped without entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_number, 3);
        sViewsWithIds.put(R.id.holder, 4);
        sViewsWithIds.put(R.id.parent, 5);
        sViewsWithIds.put(R.id.chevron, 6);
        sViewsWithIds.put(R.id.guideline_chevron, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at construction, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PodcastItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PodcastItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (Guideline) bindings[7]
                , (CardView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[2]
        );
        this.podcastBadge.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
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
            // Bit 0x2 is the full-refresh bit. Both 0x1 and 0x2 fall inside the 0x3 mask, so
            // either one runs the same complete pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPodcast(@Nullable Podcast Podcast) {
        // The podcast is stored before the bit is set, so the scheduled pass reads the new value.
        this.podcast = Podcast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // podcast
        Podcast podcast = this.podcast;
        // podcast.getThumbUrl()
        String podcastPodcastThumbUrl = null;
        // podcast.getName()
        String podcastPodcastNameJavaLangString = null;
        // podcast.getName().toLowerCase()
        String podcastPodcastNameLowerCase = null;

        // With a null podcast, the URL and name stay null: loadImage receives a null URL and the
        // description is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (podcast != null) {
                podcastPodcastThumbUrl = podcast.getThumbUrl();
                podcastPodcastNameJavaLangString = podcast.getName();
            }
            // toLowerCase with no argument uses the default locale, so the result can differ
            // between device locales.
            if (podcastPodcastNameJavaLangString != null) {
                // read podcast.getName().toLowerCase()
                podcastPodcastNameLowerCase = podcastPodcastNameJavaLangString.toLowerCase();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Only the URL depends on the podcast; every other argument is fixed.
            ViewBindingAdaptersKt.loadImage(this.podcastBadge, podcastPodcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
            if (getBuildSdkInt() >= 4) {
                // Only the content description is set here; the title's visible text is not
                // touched by this binding.
                this.podcastTitle.setContentDescription(podcastPodcastNameLowerCase);
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): podcast
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the podcast is set through setPodcast instead.
        return false;
    }
}
