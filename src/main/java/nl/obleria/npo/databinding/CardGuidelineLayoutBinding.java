/*
 * Locates the views of the guideline card by id and hands them to CardGuidelineBinding. The layout
 * has no variables or expressions, so the binding cycle only sets one dirty bit and clears it in
 * executeBindings. Apart from the constructor's mapping, every override either reports pending
 * work or refuses input.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class CardGuidelineLayoutBinding extends CardGuidelineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot from 1 to 8 of the array that mapBindings fills; slot 0 is the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 1);
        sViewsWithIds.put(R.id.end_guideline, 2);
        sViewsWithIds.put(R.id.center_guideline, 3);
        sViewsWithIds.put(R.id.title_and_description_cardview, 4);
        sViewsWithIds.put(R.id.title_and_description_layout, 5);
        sViewsWithIds.put(com.google.firebase.R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.image, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public CardGuidelineLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are the eight id mappings plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CardGuidelineLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The base constructor's order differs from slot order: center guideline is slot 3,
        // description 7, end guideline 2, image 8, start guideline 1, title 6, card 4 and the
        // inner layout 5.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (TextView) bindings[7]
                , (Guideline) bindings[2]
                , (ImageView) bindings[8]
                , (Guideline) bindings[1]
                , (TextView) bindings[6]
                , (CardView) bindings[4]
                , (LinearLayout) bindings[5]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until the first executeBindings
        // runs.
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
            mDirtyFlags = 0x1L;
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
            // No view depends on data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables.
        return false;
    }
}
