/*
 * Binds the title of a BroadcastViewModel to a single TextView that is the root of the layout.
 * setVisual stores the model, sets dirty bit 1 and schedules a rebind, and executeBindings writes
 * the title into the text view, or null when no model is set. invalidateAll sets bit 2, and the
 * mask 3 covers both bits.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.player.visual.BroadcastViewModel;

public class VisualTextBinding extends PlayerVisualBinding {

    private static final ViewDataBinding.IncludedLayouts textIncludes = null;
    private static final SparseIntArray textViewsWithIds = null;
    private final TextView textView;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to bit 2.
     */
    private long textDirtyFlags = -1L;

    public VisualTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, textIncludes, textViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return textDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            textDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setVisual(BroadcastViewModel visual) {
        this.mVisual = visual;
        synchronized(this) {
            this.textDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.textDirtyFlags;
            // Cleared under the same lock that setVisual uses, so a model set during this pass
            // stays pending for the next one.
            this.textDirtyFlags = 0L;
        }
        String visualTitle = null;
        BroadcastViewModel visual = this.mVisual;
        boolean visualNotNull = (dirtyFlags & 3L) != 0L && visual != null;
        if (visualNotNull) {
            visualTitle = visual.getTitle();
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, visualTitle);
        }
    }

    private VisualTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives no views; the text view is taken from slot 0 and its
        // binding tag is cleared.
        super(bindingComponent, root, 0
        );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
