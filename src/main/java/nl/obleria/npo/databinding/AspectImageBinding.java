/*
 * Binds a single ImageView to an image URL and loads it through loadImage with the "1to1"
 * argument. setImageUrl stores the URL, sets dirty bit 0x1, notifies property id 40 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * object lock, then reloads the image when either bit is set.
 */
package nl.obleria.npo.databinding;

import static nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AspectImageBinding extends ItemGeniusImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views

    @NonNull
    private final ImageView image;

    // General
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AspectImageBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings is asked for one slot with no includes and no id map, so the array holds
        // only slot 0, which the private constructor casts to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AspectImageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);

        this.image = (ImageView) bindings[0];
        this.image.setTag(null);

        setRootTag(root);

        // Marking everything dirty here makes the first pass load the image even if setImageUrl is
        // never called, with imageUrl still unset.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setImageUrl(@Nullable final String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setImageUrl that lands
            // during the pass sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String imageUrl = this.imageUrl;

        // Example: after only setImageUrl the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // image is reloaded.
        if ((dirtyFlags & 0x3) != 0) {
            loadImage(this.image, imageUrl, false,
                    "1to1", null, null, false, null, false,
                    null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
