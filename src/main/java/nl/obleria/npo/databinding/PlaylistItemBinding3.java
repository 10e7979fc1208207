/*
 * Binds a playlist row to a PlaylistDetailItemViewModel: title and composer from its Work, a
 * duration label in minutes, and a duration text colour. The colour follows a LiveData<Boolean>
 * from getActivePlayerMatch, which is observed as local field 0. The mask bits are 1 for that
 * LiveData, 2 for a new view model and 4 for invalidateAll. Texts are refreshed only for bits 2 or
 * 4, while the colour is recomputed for any bit.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.data.model.Work;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.playlist.detail.PlaylistDetailItemViewModel;

public class PlaylistItemBinding3 extends PlaylistDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are located by these ids. Slots 1 to 3 are located by binding tag, and slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_more, 4);
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.middle_guideline, 6);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so every bit is set, until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    public PlaylistItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the active-player LiveData. Bit 1 reruns only the colour step, leaving the
     * texts untouched.
     */
    private boolean onChangeIsPlaying(LiveData<Boolean> data, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Bit 4 lies in mask 7 but not in mask 6. The colour step still runs, and the text step runs
     * because the initial -1 mask is replaced here only in the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsPlaying((LiveData<Boolean>) object, variableId);
        }
        return false;
    }

    /**
     * Bit 2 lies in both mask 6 and mask 7, so a new model refreshes the texts and the colour.
     */
    @Override
    public void setPlaylistViewModel(PlaylistDetailItemViewModel viewModel) {
        this.playlistViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Example: if only the LiveData changed, the mask is 1. 7 & 1 is non-zero, so playing is
     * re-read and the colour set. 6 & 1 is 0, so the three texts are neither recomputed nor
     * rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String composerName = null;
        String title = null;
        String durationLabel = null;
        PlaylistDetailItemViewModel viewModel = this.playlistViewModel;
        int textColor = 0;
        Work work = null;
        long minutes = 0;
        if ((7L & dirtyFlags) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    work = viewModel.getWork();
                    minutes = viewModel.getDurationMinutes();
                }
                // A null Work leaves title and composer null, and those null values are written to
                // the views.
                if (work != null) {
                    title = work.getTitle();
                    composerName = work.getComposerName();
                }
                Object[] formatArgs = new Object[1];
                formatArgs[0] = minutes;
                durationLabel = this.durationView.getResources().getString(R.string.duration_detail_page, formatArgs);
            }
            // This runs for every dirty bit, so the registration for field 0 follows whichever
            // model is current. A null model clears it.
            LiveData<Boolean> isPlaying = null;
            if (viewModel != null) {
                isPlaying = viewModel.getActivePlayerMatch();
            }
            this.updateLiveDataRegistration(0, isPlaying);
            // A null LiveData or value counts as not playing and selects the default colour.
            boolean playing = safeUnbox(isPlaying != null ? isPlaying.getValue() : null);
            // Records which text colour branch was taken.
            if ((7L & dirtyFlags) != 0) {
                dirtyFlags |= (playing ? 16 : 8);
            }
            if (playing) {
                TextView view = this.durationView;
                // getColorFromResource resolves the colour through this view's context.
                textColor = getColorFromResource(view, R.color.item_text_color_playing);
            } else {
                TextView view = this.durationView;
                textColor = getColorFromResource(view, R.color.item_text_color_default);
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, composerName);
            TextViewBindingAdapter.setText(this.durationView, durationLabel);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Mask 7 matches the block that computes textColor, so the colour is applied only after
        // being resolved.
        if ((dirtyFlags & 7L) != 0L) {
            this.durationView.setTextColor(textColor);
        }
    }

    /**
     * The 1 passed to the superclass is the single observed field. The three tagged text views and
     * the root have their tags cleared before the first full pass is requested.
     */
    private PlaylistItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageButton)bindings[4], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[1], (Guideline)bindings[6], (Guideline)bindings[5]);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every id; the model is supplied only through setPlaylistViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
