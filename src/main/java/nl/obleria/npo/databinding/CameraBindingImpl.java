/*
 * Binds the camera screen layout. A static table gives each of sixteen view ids an array slot, and
 * the public constructor has the library fill a seventeen-slot array from the root view. The
 * private constructor then casts each slot to its view type for the parent class. The layout
 * declares no variables or observed fields, so a rebind only clears the dirty flag.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class CameraBindingImpl extends CameraBinding {

    /**
     * No layouts are included, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view. An id left
        // out of this table is not captured into the array.
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.widget_container, 2);
        sViewsWithIds.put(R.id.guide_bottom, 3);
        sViewsWithIds.put(R.id.toggle_flash, 4);
        sViewsWithIds.put(R.id.flash_notification, 5);
        sViewsWithIds.put(R.id.switch_camera, 6);
        sViewsWithIds.put(R.id.select_file, 7);
        sViewsWithIds.put(R.id.blurred_bg, 8);
        sViewsWithIds.put(R.id.photo_taken, 9);
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.image_destroy, 11);
        sViewsWithIds.put(R.id.image_rotate, 12);
        sViewsWithIds.put(R.id.take, 13);
        sViewsWithIds.put(R.id.loading, 14);
        sViewsWithIds.put(R.id.subtitle_input, 15);
        sViewsWithIds.put(R.id.send, 16);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public CameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped ids plus slot 0 for the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. The first is slot 8
        // (blurred_bg) and the second is slot 1 (camera); the zero before them is the number of
        // observed local fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (io.fotoapparat.view.CameraView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.EditText) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's own tag is cleared, then setRootTag stores this binding on the root view so
        // the binding can later be found from that view.
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so the first pass runs executeBindings
        // and resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables, so every variable id is rejected.
        return false;
    }
}
