/*
 * Fills an episode's date, duration and title into views inherited from DetailControlsBinding,
 * taking the values from an EpisodeDetailViewModel. Nothing is observed. Values are read only
 * after setViewModel or invalidateAll marks the binding dirty, and executeBindings then re-reads
 * all of them and rewrites the three text views.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.detail.EpisodeDetailViewModel;

public class EpisodeProgressBinding extends DetailControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 12 are found by these ids. Slots 0 to 3 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.episode_played_icon, 5);
        sViewsWithIds.put(R.id.episode_downloaded_icon, 6);
        sViewsWithIds.put(R.id.episode_played_text, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
        sViewsWithIds.put(R.id.btn_more, 9);
        sViewsWithIds.put(R.id.start_guideline, 10);
        sViewsWithIds.put(R.id.middle_guideline, 11);
        sViewsWithIds.put(R.id.top_guideline, 12);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 1 marks a new view model and bit 2 marks invalidateAll. The mask starts at -1 until the
     * constructor replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public EpisodeProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No LiveData is registered, since the local field count is 0, so no change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Bit 1 falls inside mask 3, so the next pass re-reads and rewrites all three texts.
     */
    @Override
    public void setViewModel(EpisodeDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the mask under the lock, then recomputes every value whenever either
     * bit is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fullDate = null;
        int durationMinutes = 0;
        String episodeTitle = null;
        String episodePrefix = null;
        EpisodeDetailViewModel viewModel = this.viewModel;
        String itemTitle = null;
        String durationLabel = null;
        if ((3L & dirtyFlags) != 0) {
            // With no model, the strings stay null and durationMinutes stays 0. The duration label
            // is still formatted, using 0.
            if (viewModel != null) {
                fullDate = viewModel.getFullDate();
                episodePrefix = viewModel.getEpisodePrefix();
                itemTitle = viewModel.getItemTitle();
                durationMinutes = viewModel.getDurationMinutes();
            }
            // The title is the episode prefix followed directly by the item title, with no
            // separator.
            StringBuilder builder = new StringBuilder();
            builder.append(episodePrefix);
            builder.append(itemTitle);
            episodeTitle = builder.toString();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = durationMinutes;
            // The resource string is formatted with one argument. For example, 45 minutes is
            // passed as the single format argument.
            durationLabel = this.durationText.getResources().getString(R.string.duration_detail_page, formatArgs);
        }
        // This uses the same mask as the read block, so the views are written only when their
        // values were just recomputed.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, fullDate);
            TextViewBindingAdapter.setText(this.durationText, durationLabel);
            TextViewBindingAdapter.setText(this.episodeTitleText, episodeTitle);
        }
    }

    /**
     * Local field count 0 matches onFieldChange, which handles nothing. Slots 1 to 3 are tagged
     * views whose tags are cleared. invalidateAll then schedules the first full pass.
     */
    private EpisodeProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton)bindings[9], (TextView)bindings[2], (TextView)bindings[3], (ImageView)bindings[6], (TextView)bindings[1], (ImageView)bindings[5], (TextView)bindings[7], (Guideline)bindings[11], (ProgressBar)bindings[4], (TextView)bindings[8], (Guideline)bindings[10], (Guideline)bindings[12]);
        this.dateText.setTag(null);
        this.durationText.setTag(null);
        this.episodeTitleText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every id; the view model is supplied only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
