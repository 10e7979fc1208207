/*
 * Fills an episode row from an EpisodeItemViewModel: the date-and-duration text, an expandable
 * description, a title built from the episode number label and the title, and a small logo loaded
 * from the media URL. No values are observed. setViewModel marks bit 0x1 and invalidateAll marks
 * bit 0x2. For either bit, executeBindings reads all five view model properties and sets all four
 * bound views.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.search.EpisodeItemViewModel;

public class ReadMoreBinding extends SearchPodcastEpisodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only slots 5 and 6 come from ids. Slots 0 to 4 are the root, the logo image and the
        // three bound text views, which are located by their binding tags.
        sViewsWithIds.put(R.id.logo_small, 5);
        sViewsWithIds.put(R.id.divider_bottom, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final android.widget.ImageView logoSmall;

    public ReadMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observer slots (0). Slot 4 must be a ReadMoreTextView. Slot 5 (logo_small)
        // goes to the parent as a CardView, while slot 1 is kept here as the logo ImageView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (kr.co.prnd.readmore.ReadMoreTextView) bindings[4]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[5]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.duration.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoSmall = (android.widget.ImageView) bindings[1];
        this.logoSmall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 view model set, 0x2 full rebind. Both fall in the 0x3 mask, so either bit redoes
     * all views.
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
     * Stores the view model and marks 0x1. The views change on the next scheduled pass, not during
     * this call.
     */
    @Override
    public void setViewModel(EpisodeItemViewModel ViewModel) {
        this.viewModel = ViewModel;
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
        // Takes and clears the pending bits under the lock, so a change that arrives during the
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDateAndDuration = null;
        java.lang.String viewModelEpisodeNumberLabelViewModelDescriptionViewModelTitle = null;
        nl.obleria.npo.luister.search.EpisodeItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelMediaUrl = null;
        java.lang.String viewModelEpisodeNumberLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, all five reads are skipped and those property values stay
            // null.
            if (viewModel != null) {
                // read viewModel.mediaUrl
                viewModelMediaUrl = viewModel.getMediaUrl();
                // read viewModel.episodeNumberLabel
                viewModelEpisodeNumberLabel = viewModel.getEpisodeNumberLabel();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.dateAndDuration
                viewModelDateAndDuration = viewModel.getDateAndDuration();
            }


            // read viewModel.episodeNumberLabel + viewModel.title
            viewModelEpisodeNumberLabelViewModelDescriptionViewModelTitle = viewModelEpisodeNumberLabel + viewModelTitle;
        }
        // Title text is the label followed directly by the title, with no separator. For example,
        // the label "3. " and the title "Intro" give "3. Intro".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, viewModelDateAndDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelEpisodeNumberLabelViewModelDescriptionViewModelTitle);
            // The logo is loaded from the media URL; every other loadImage argument is fixed.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.logoSmall, viewModelMediaUrl, false, null, null, null, false, null, false, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false; the view model can only be set through setViewModel.
        return false;
    }
}
