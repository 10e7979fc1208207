/*
 * Binds one highlight card. setHighlight stores the item and marks bit 0x1, and executeBindings
 * then loads the item's image URL into the image view and writes its title into the text view.
 * invalidateAll uses bit 0x4, and because both views share the mask 0x5, either a new highlight or
 * a full invalidation refreshes both of them together.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.data.model.LuisterHighlight;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class HighlightItemBinding extends HighlightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The container has no binding expression, so mapBindings locates it by id into slot 3.
        viewIdMap.put(R.id.highlight_container, 3);
    }
    private final ConstraintLayout rootLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public HighlightItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private HighlightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.highlightImage.setTag(null);
        this.highlightTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit, so the first pass binds both views even before any
        // highlight is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so the only triggers are setHighlight and
        // invalidateAll.
        return false;
    }

    @Override
    public void setHighlight(@Nullable LuisterHighlight Highlight) {
        this.highlight = Highlight;
        synchronized(this) {
            // Bit 0x1 is the highlight bit, which is included in mask 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets a setHighlight call made during this pass
            // queue another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String highlightTitle = null;
        String highlightImageUrl = null;
        LuisterHighlight highlight = this.highlight;

        if ((dirtyFlags & 0x5L) != 0) {

                // With no highlight, both values stay null and are still passed to the views, so a
                // null title clears the previous item's text.
                if (highlight != null) {
                    highlightTitle = highlight.getTitle();
                    highlightImageUrl = highlight.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Image and title are written in the same pass from the same highlight reference, so
            // they always match each other.
            ViewBindingAdaptersKt.loadImage(this.highlightImage, highlightImageUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.highlightTitle, highlightTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; the item is set only through setHighlight.
        return false;
    }
}
