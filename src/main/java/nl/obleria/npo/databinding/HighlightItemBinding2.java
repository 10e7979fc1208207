/*
 * Binds a highlight card, loading an image and setting a tag text from a Highlight. setHighlight
 * stores the model, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the object lock, then, if either bit is set,
 * loads the image with a "16to9" argument and writes the title into the tag text. The constructor
 * maps three views from the root, clears their tags and ends with invalidateAll, so the first pass
 * always runs.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Highlight;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class HighlightItemBinding2 extends BaseHighlightBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES
            = null;
    private static final SparseIntArray VIEW_IDS
            = null;

// dirty flag
    private  long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        String imageUrl;
        long flags;
        // Reading and zeroing the flags in one locked step means a setHighlight that races with
        // this pass sets its bit afterwards and causes another pass, instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Highlight highlight = this.highlight;
        String titleValue = null;
        // Mask 3 covers the model bit (1) and the invalidate-all bit (2). Example: flags 2 with a
        // null highlight leaves imageUrl and titleValue null, and the block below still runs, so
        // the image and the text are set from null.
        if ((flags & 3) == 0 || highlight == null) {
            imageUrl = null;
        } else {
            String title = highlight.getTitle();
            imageUrl = highlight.getImage();
            titleValue = title;
        }
        if ((flags & 3) != 0) {
            ViewBindingAdaptersKt.loadImage(this.image, imageUrl, false, null, null, null, false, null, false, null, "16to9");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, titleValue);
        }
    }

    private HighlightItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root card, 1 the image and 2 the tag text, matching the count of 3 given
        // to mapBindings.
        super(dataBindingComponent, view, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2], (CardView) bindings[0]);
        this.image.setTag(null);
        this.tagText.setTag(null);
        this.highlightCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public HighlightItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The local field count passed to super is 0, so there are no observed fields and every change
     * report is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so the highlight can only be set through the typed setHighlight.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
