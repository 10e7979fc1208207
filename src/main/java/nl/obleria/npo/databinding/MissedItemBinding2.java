/*
 * Binds one selectable subject row to a SubjectViewModel. rootContainer gets a click listener
 * built around this binding, and onViewClicked toggles the item's selection. The item's selected
 * LiveData decides which of two LinearLayouts is shown. setItem and changes to that LiveData each
 * set a dirty bit and ask for a rebind; executeBindings then takes and clears all bits under the
 * lock and updates only the views those bits cover.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;

public class MissedItemBinding2 extends MissedItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all five views through their binding tags and puts them in
     * slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootContainer;
    @NonNull
    private final LinearLayout iconContainer;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout controlsContainer;
    @NonNull
    private final TextView subtitleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public MissedItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MissedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the selected LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
        );
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.iconContainer = (android.widget.LinearLayout) bindings[1];
        this.iconContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.controlsContainer = (android.widget.LinearLayout) bindings[3];
        this.controlsContainer.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Sets flag 0x4 so the first executeBindings attaches clickListener; because 0x4 also
        // falls inside the 0x7 and 0x6 masks, that same pass reads the item state, and with item
        // still null the row shows as unselected with null texts.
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
        synchronized(this) {
        // Assigns rather than ORs: pending 0x1 or 0x2 bits are dropped, but 0x4 alone passes every
        // mask (0x4 & 0x7 and 0x4 & 0x6 are both non-zero), so a full rebind still happens.
        mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the selected LiveData registered in executeBindings, so the
                // cast matches what was registered.
                return onLiveDataChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<Boolean> liveDatSelected, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observed value itself changed; returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable nl.obleria.npo.missed.subjects.SubjectViewModel item) {
        this.item = item;
        synchronized(this) {
            // 0x2 lies inside both the 0x7 and 0x6 masks, so a new item refreshes both the
            // container visibility and the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // Listener for item
            boolean itemNull1 = false;

            // Reads the field once into a local so the null check and the call use the same item;
            // a click before setItem or after setItem(null) does nothing.
            nl.obleria.npo.missed.subjects.SubjectViewModel viewModel = this.item;
            itemNull1 = (viewModel != null);
            if (itemNull1) {



                viewModel.toggleSelected();
            }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // bind sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        nl.obleria.npo.missed.subjects.SubjectViewModel item = this.item;
        java.lang.String itemSubjectId = null;
        LiveData<Boolean> liveDatSelected = null;
        int javaLangObjectNewSelectedItemViewVisibleItemViewGone = 0;
        Boolean javaLangObjectNewSelectedItemSelected = null;
        int javaLangObjectNewSelectedItemViewVisibleItemViewGone1 = 0;

        // safeUnbox turns a null item, null LiveData or null value into false, so the row then
        // shows as unselected.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.selectedLiveData
                    liveDatSelected = item.getSelectedLiveData();
                }
                // Called even when item is null, so the previous item's LiveData stops being
                // observed when the row is rebound to another item or to null.
                updateLiveDataRegistration(0, liveDatSelected);


                if (liveDatSelected != null) {
                    // read item.selectedLiveData.getValue()
                    javaLangObjectNewSelectedItemSelected = liveDatSelected.getValue();
                }


                // read ViewDataBinding.safeUnbox(item.selectedLiveData.getValue())
                selected = ViewDataBinding.safeUnbox(javaLangObjectNewSelectedItemSelected);
            if((dirtyFlags & 0x7L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(item.selectedLiveData.getValue()) ? View.VISIBLE : View.GONE
                javaLangObjectNewSelectedItemViewVisibleItemViewGone = (selected) ? View.VISIBLE : View.GONE;
                // read ViewDataBinding.safeUnbox(item.selectedLiveData.getValue()) ? View.GONE : View.VISIBLE
                javaLangObjectNewSelectedItemViewVisibleItemViewGone1 = (selected) ? View.GONE : View.VISIBLE;
            // Only 0x2 and 0x4 reread the subject id; a selection change alone sets 0x1, and 0x1 &
            // 0x6 is 0, so the texts are left as they are.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (item != null) {
                        // read item.subjectId
                        itemSubjectId = item.getSubjectId();
                    }
            }
        }
        // Only on a full invalidate; clickListener is final, so attaching it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selected gives iconContainer GONE and controlsContainer VISIBLE, unselected the
            // reverse, so exactly one of the two is shown.
            this.iconContainer.setVisibility(javaLangObjectNewSelectedItemViewVisibleItemViewGone1);
            this.controlsContainer.setVisibility(javaLangObjectNewSelectedItemViewVisibleItemViewGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemSubjectId);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubjectId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.selectedLiveData
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
