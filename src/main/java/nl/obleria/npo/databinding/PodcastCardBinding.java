/*
 * Fills a podcast card from a PodcastTitle: the thumbnail image, the name as the title text and
 * the lower-cased name as the content description. It also makes the whole card open the podcast
 * when clicked. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads
 * the podcast for either bit, but attaches the click listener only when 0x2 is set. The listener
 * is an IndexedClickListener that calls back into onViewClicked, which reads the view model at the
 * moment of the click.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.detail.ProgramDetailLinks;
import nl.obleria.npo.luister.favorite.PodcastTitle;

public class PodcastCardBinding extends CardItemBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 3 comes from this table, and it is passed to the parent as the CardView. Slots
        // 0 to 2 are located by their binding tags.
        sViewsWithIds.put(R.id.image, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with index 1 and reused on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.widget.ImageView imageView;

    public PodcastCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PodcastCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // mCallback1 is created before invalidateAll, and the pass that call schedules attaches
        // mCallback1 to the root.
        invalidateAll();
    }

    /**
     * Bits: 0x1 view model changed, 0x2 full rebind. The initial -1 counts as all dirty until the
     * constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks only 0x1, so a new view model updates the image and text but does not reattach the
     * click listener. The listener reads the current view model on each click in any case.
     */
    @Override
    public void setViewModel(PodcastTitle ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nl.obleria.npo.data.model.Podcast viewModelPodcast = null;
        java.lang.String viewModelPodcastNameLower = null;
        java.lang.String viewModelPodcastThumbUrl = null;
        java.lang.String viewModelPodcastName = null;
        PodcastTitle viewModel = this.mViewModel;

        // The reads are null-checked at each step, so a null view model, podcast or name leaves
        // the derived strings null. For example, the name "My Show" yields the title "My Show" and
        // the content description "my show" (lower-cased with the default locale).
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.podcast
                viewModelPodcast = viewModel.getPodcast();
            }


            if (viewModelPodcast != null) {
                // read viewModel.podcast.getThumbUrl()
                viewModelPodcastThumbUrl = viewModelPodcast.getThumbUrl();
                // read viewModel.podcast.getName()
                viewModelPodcastName = viewModelPodcast.getName();
            }


            if (viewModelPodcastName != null) {
                // read viewModel.podcast.getName().toLowerCase()
                viewModelPodcastNameLower = viewModelPodcastName.toLowerCase();
            }
        }
        // The listener is set only on a full rebind, because it never changes after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the thumbnail URL, which may be null, together with the fixed "1to1" string
            // and the other fixed arguments.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.imageView, viewModelPodcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPodcastName);
            // The content description is set only when the build SDK level is at least 4;
            // otherwise the title keeps its previous description.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(viewModelPodcastNameLower);
            }
        }
    }

    /**
     * Called through mCallback1 when the root is clicked; the position argument is not read. The
     * podcast id is converted with String.valueOf and passed, together with the root's context, to
     * ProgramDetailLinks.openPodcast.
     */
    @Override
    public final void onViewClicked(int position, android.view.View callbackArg_1) {
        // localize variables for thread safety
        PodcastTitle viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = ((viewModel) != (null));
        // A null view model makes the click do nothing.
        if (viewModelJavaLangObjectNull) {
            // viewModel.podcast
            Podcast viewModelPodcast = viewModel.getPodcast();

            ProgramDetailLinks.INSTANCE.openPodcast(this.getRoot().getContext(), String.valueOf(viewModelPodcast.getId()));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false; the view model is set only through setViewModel.
        return false;
    }
}
