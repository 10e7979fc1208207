/*
 * Binds the audio source card layout, which has no variables and observes no values. The
 * constructor maps ten views found under the root and hands them to the parent binding, clears the
 * tag on the root container, registers the root, and then calls invalidateAll to schedule the
 * first pass. Each later pass only clears the dirty flag, because this binding has nothing to
 * write to its views.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class AudioSourceCardBinding extends ItemAudioOutputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root and slots 1 to 9
     * come from this table, so a new view id needs an entry here and a larger count in the
     * mapBindings call.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.google.firebase.R.id.title, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.parent, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.audio_source_title, 5);
        sViewsWithIds.put(R.id.audio_source_subtitle, 6);
        sViewsWithIds.put(R.id.more_button, 7);
        sViewsWithIds.put(R.id.equaliser_animation, 8);
        sViewsWithIds.put(R.id.guideline_more_button, 9);
    }

    public AudioSourceCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the array size: one slot for the root plus the nine ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioSourceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each argument casts one slot to the view
        // type the parent expects; for example, slot 6 (audio_source_subtitle) is the first
        // TextView and slot 0 (the root) is the first ConstraintLayout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (com.airbnb.lottie.LottieAnimationView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used. The initial -1 marks everything dirty until the constructor's
     * invalidateAll sets the value to 0x1.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so a pass only zeroes the flag, and hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding by id.
        return false;
    }
}
