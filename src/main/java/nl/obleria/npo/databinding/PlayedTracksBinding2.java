/*
 * Concrete binding for the played-tracks screen that keeps the title text in step with the view
 * model's day label. It locates the layout's views into a 14-slot array and hands them to
 * PlayedTracksBinding. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads the day label when a matching
 * bit is set, and runs the included work_playlist_info_layout binding, which also shares pending
 * checks, invalidation and the lifecycle owner.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.player.playedtracks.PlayedTracksViewModel;

public class PlayedTracksBinding2 extends PlayedTracksBinding {

    /**
     * Slot 0 includes work_playlist_info_layout, and its binding is stored in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 3 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"work_playlist_info_layout"},
                new int[]{2},
                new int[]{nl.obleria.npo.luister.R.layout.work_playlist_info_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_views, 3);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 4);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar_title, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_icon, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_touch_area, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.played_tracks_list, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.central_loading_spinner, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.guideline_spinner, 10);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.bottom_loading_spinner, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.no_items_found_text, 12);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.loading_error_text, 13);
    }

    /**
     * Bits: 0x1 day label LiveData changed, 0x2 included binding changed, 0x4 view model set, 0x8
     * full invalidate.
     */
    private long mDirtyFlags;

    public PlayedTracksBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlayedTracksBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable slots, which onFieldChange tells apart, then views by slot, e.g.
        // slot 8 (played_tracks_list) as the RecyclerView and slot 2 as the included binding.
        super(bindingComponent, root, 2
                , (ContentLoadingProgressBar) bindings[11], (ContentLoadingProgressBar) bindings[9], (ImageView) bindings[6]
                , (TextView) bindings[1], (View) bindings[7], (Group) bindings[3]
                , (Guideline) bindings[10], (TextView) bindings[13], (TextView) bindings[12]
                , (ConstraintLayout) bindings[0], (RecyclerView) bindings[8], (Toolbar) bindings[4]
                , (TextView) bindings[5], (PlayerVisualItemBaseBinding) bindings[2]
        );
        // invalidateAll below replaces this with 0x8 before the first bind.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the include as a child binding so it rebinds along with this one.
        setContainedBinding(this.workPlaylistInfoStub);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work if its own flags are non-zero or the include still has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (workPlaylistInfoStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in executeBindings' 0xd mask, so the next pass re-reads the title.
            mDirtyFlags = 0x8L;
        }
        workPlaylistInfoStub.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the day label LiveData and slot 1 the included binding; returning true makes the
     * base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((nl.obleria.npo.databinding.PlayerVisualItemBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ObservableField, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks the title dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests, so this change alone leaves the title
     * untouched.
     */
    private boolean onChangeViewModel(nl.obleria.npo.databinding.PlayerVisualItemBaseBinding PlayerVisualItemBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to the include so its LiveData follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.workPlaylistInfoStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPlayedTracksViewModel(@Nullable PlayedTracksViewModel playedTracksViewModel) {
        // 0x4 makes the next pass read the day label from the new model, and notifyPropertyChanged
        // notifies observers of this property.
        this.playedTracksViewModel = playedTracksViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes arriving during the pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        PlayedTracksViewModel playedTracksViewModel = this.playedTracksViewModel;
        // field.getDayLabel()
        LiveData<java.lang.String> viewModelGetDayLabel1 = null;
        // field != null
        boolean viewModelJavaLangObjectNull = false;
        // field.getDayLabel().getValue()
        java.lang.String viewModelGetDayLabelValue = null;

        // 0xd is 0x1 | 0x4 | 0x8. For example, after setPlayedTracksViewModel the flags are 0x4,
        // and 0x4 & 0xd is non-zero, so the label is re-read; flags of 0x2 alone skip it.
        if ((dirtyFlags & 0xdL) != 0) {
            // field
            playedTracksViewModel = this.playedTracksViewModel;
            // field != null
            viewModelJavaLangObjectNull = (playedTracksViewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                // read field.getDayLabel()
                viewModelGetDayLabel1 = playedTracksViewModel.getDayLabel();
            }
            // Observes the LiveData in slot 0 so a new value calls onChangeTitle; with a null
            // model, null is registered and the title text is set to null.
            updateLiveDataRegistration(0, viewModelGetDayLabel1);


            if (viewModelGetDayLabel1 != null) {
                // read field.getDayLabel().getValue()
                viewModelGetDayLabelValue = viewModelGetDayLabel1.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetDayLabelValue);
        }
        // Runs the include's own pending bindings after the title.
        executeBindingsOn(workPlaylistInfoStub);
    }

    /**
     * Accepts no variable ids; the view model is set through setPlayedTracksViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
