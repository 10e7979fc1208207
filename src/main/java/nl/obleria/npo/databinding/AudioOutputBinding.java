/*
 * Holds the views of an audio-output layout for the MiniPlayerBinding parent type. The layout has
 * no variables and no observed data. A binding pass therefore writes nothing to the views and only
 * clears the pending flag, which `invalidateAll` sets.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

public class AudioOutputBinding extends MiniPlayerBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the array that `mapBindings` fills. Slots 1 to 9 are handed
     * to the parent constructor, and slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.audio_output_title, 3);
        sViewsWithIds.put(R.id.audio_output_list, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.loading_icon, 6);
        sViewsWithIds.put(R.id.loading_icon_text, 7);
        sViewsWithIds.put(R.id.miniplayer_wrapper, 8);
        sViewsWithIds.put(R.id.miniplayer, 9);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, so `hasPendingBindings` reports true until the first
     * `executeBindings` clears it.
     */
    private long mDirtyFlags = -1L;

    public AudioOutputBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots are requested: the root at index 0 plus the nine IDs mapped above. A null
        // `sIncludes` means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioOutputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // `onFieldChange` can return false for every input.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (CircularProgressIndicator) bindings[6]
                , (TextView) bindings[7]
                , (LuisterMiniPlayerView) bindings[9]
                , (CoordinatorLayout) bindings[8]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the flag is set before any caller can
        // ask `hasPendingBindings`.
        this.invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only resets the flags. The views keep whatever the
            // layout or other code gave them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
