/*
 * Binds a category row. setCategory stores the model and marks it dirty, and executeBindings later
 * puts the category name into the icon's content description and loads the image URL into the
 * icon. The constructor maps the inflated views into a four-slot array, hands them to the base
 * class and calls invalidateAll, so a first full bind is pending at once. Every flag read and
 * write happens under the instance lock. setVariable and onFieldChange accept nothing, so the
 * typed setter is the only way data comes in.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class CategoryItemBinding2 extends CategoryItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.category_image_cardview, 2);
        sViewsWithIds.put(R.id.category_name, 3);
    }

    /**
     * This reads the flags under the same lock that the setters and executeBindings take, so it
     * sees their latest writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them; 0x2 alone is enough because
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setCategory(nl.obleria.npo.data.model.LuisterCategory Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.data.model.LuisterCategory category = this.category;
        java.lang.String categoryName = null;
        java.lang.String categoryImageUrl = null;
        // Mask 0x3 covers 0x1 from setCategory and 0x2 from invalidateAll. For example, right
        // after construction dirtyFlags is 0x2, 0x2 & 0x3 is nonzero, and the row binds.
        boolean CategoryNotNull = (dirtyFlags & 0x3L) != 0;

        if (CategoryNotNull) {

            // A null category leaves both strings null, and those nulls are still passed to the
            // icon below.
            if (category != null) {
                categoryName = category.getName();
                categoryImageUrl = category.getImageUrl();
            }
        }
        if (CategoryNotNull) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.icon.setContentDescription(categoryName);
            }
            // The URL, or null, goes to loadImage with a fixed set of options; categoryName is
            // used only as the description.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.icon, categoryImageUrl, false, null, null, null, false, null, false, null, null);
        }
    }

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // There are four slots: index 0 is the root container, 1 is the icon, and 2 and 3 come
        // from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Only icon and container are targets of expressions; their tags are cleared once
        // mapBindings has located them.
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
