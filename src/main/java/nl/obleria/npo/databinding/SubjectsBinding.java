/*
 * Makes a footer row clickable and forwards each click to a FooterButtonListener held as the item.
 * The root view gets its single click listener on a full rebind. The item is read only when a
 * click arrives, so setItem needs no view update, even though it marks a dirty bit and requests a
 * rebind.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.missed.selected.SelectedAudioFragmentListAdapter;

public class SubjectsBinding extends TextPairBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title1, 1);
        // The two text views are located by id into slots 1 and 2 and passed to the superclass;
        // only slot 0, the root, is a tagged view.
        sViewsWithIds.put(R.id.subjects_link, 2);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;

    public SubjectsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SubjectsBinding(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        super(bindingComponent, view, 0, (TextView) infoArray[2], (TextView) infoArray[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) infoArray[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit and the only one executeBindings checks. Bit 1 from
            // setItem alone leaves the views as they are.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int callbackId, View viewArg0) {
        // A null item makes the click do nothing; otherwise onClick runs on the listener current
        // at click time.
        SelectedAudioFragmentListAdapter.FooterViewHolder.FooterButtonListener listener = this.mItem;
        boolean listenerNonNull = (listener )!= null ;
        if(listenerNonNull) {
            listener.onClick();
        }
    }

    @Override
    public void setItem(SelectedAudioFragmentListAdapter.FooterViewHolder.FooterButtonListener item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the item is set only through setItem.
        return false;
    }
}
