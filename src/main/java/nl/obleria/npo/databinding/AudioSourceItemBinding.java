/*
 * Binds a card layout that holds an image, a title, a subtitle and a close button, with no data
 * variables. The constructor finds the views by id into a six-slot array and passes them to the
 * parent binding class. invalidateAll sets a single pending bit and requests a rebind.
 * executeBindings only clears that bit, because nothing is bound. hasPendingBindings reports
 * whether the bit is still set.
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

import nl.obleria.npo.luister.R;

public class AudioSourceItemBinding extends CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root card, which
        // needs no id entry, so only slots 1 to 5 are listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.audio_source_title, 3);
        sViewsWithIds.put(R.id.audio_source_subtitle, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    /**
     * Starts with every bit set (-1), so a fresh binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public AudioSourceItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AudioSourceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange never has anything to handle.
        // The casts must match the order and types of the parent constructor's parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
        );
        // Clears the tag on the root card once mapBindings has placed it into the bindings array.
        this.cardView.setTag(null);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables to accept.
        return false;
    }
}
