/*
 * Binds the live player bar. Both the whole layout and the live button forward clicks, through
 * IndexedClickListener ids 1 and 2, to onViewClicked, which asks the main view model to switch to
 * automatic channel mode. The only dirty bit, 0x2, comes from invalidateAll, so executeBindings
 * attaches the listeners and applies the tint_live_player colour once per full refresh. Nothing is
 * observed, so onFieldChange never asks for a rebind.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class LivePlayerBinding extends nl.obleria.npo.databinding.ContainerBinding implements nl.obleria.npo.binding2.IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.appcompat.widget.AppCompatImageButton liveButton;
    private final androidx.appcompat.widget.AppCompatTextView liveLabel;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public LivePlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LivePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and bindings[0] is the root LinearLayout handed to the
        // superclass as its layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.liveButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        this.liveButton.setTag(null);
        this.liveLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.liveLabel.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Both listeners are created once here and reused on every rebind; the index tells
        // onViewClicked which view was clicked.
        this.firstClickListener = new nl.obleria.npo.binding2.IndexedClickListener(this, 1);
        this.secondClickListener = new nl.obleria.npo.binding2.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // In this class, only invalidateAll sets bit 0x2, so this block runs only on a full
        // refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.liveButton.setOnClickListener(secondClickListener);
            // The label drawable and the button icon take their colour from the same resource, so
            // they always share one tint.
            ViewBindingAdaptersKt.setDrawableTint(this.liveLabel, getColorFromResource(this.liveLabel, R.color.tint_live_player));
            this.layout.setOnClickListener(firstClickListener);
            // setImageTintList requires API level 21; on older devices the button's tint is left
            // unchanged.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.liveButton.setImageTintList(Converters.convertColorToColorStateList(getColorFromResource(this.liveButton, R.color.tint_live_player)));
            }
        }
    }

    @Override
    public final void onViewClicked(int __internalInter__id, android.view.View __internalCallback1View1) {
        switch (__internalInter__id) {
            case 1: {
                // mMainContext may be unset, in which case a click does nothing.
                nl.obleria.npo.main.MainViewModel viewModel = mMainContext;
                boolean viewModelNotNull = ((viewModel) != (null));
                if (viewModelNotNull) {
                    viewModel.postChannelType(nl.obleria.npo.util.Mode.Auto.INSTANCE);
                }
                break;
            }
            // The button click posts the same Auto mode as the layout click.
            case 2: {
                nl.obleria.npo.main.MainViewModel viewModel = mMainContext;
                boolean viewModelNotNull = ((viewModel) != (null));
                if (viewModelNotNull) {
                    viewModel.postChannelType(nl.obleria.npo.util.Mode.Auto.INSTANCE);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then leaves only 0x2.
     */
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
