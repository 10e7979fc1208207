/*
 * Binds a layout that holds five included layouts: four option views and one journal button. It
 * has no variables of its own. It forwards work to the included bindings: executeBindings,
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass the call on to all five. A
 * whole-object change on any included binding sets one of the dirty bits 1, 2, 4, 8 or 16, and
 * invalidateAll sets 32.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nl.obleria.npo.luister.R;

public class LivePlayerOptionsBinding extends ItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // Six slots: the root at 0 and the five includes at 1 to 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // Each include is declared inside root slot 0: slots 1 to 4 use the option view layout and
        // slot 5 uses the journal button layout.
        INCLUDES.setIncludes(
                0, new String[] {"live_player_option_view", "live_player_option_view", "live_player_option_view", "live_player_option_view", "live_player_nos_journal_button"}, new int[] {1, 2, 3, 4, 5}, new int[] {R.layout.live_player_option_view, R.layout.live_player_option_view, R.layout.live_player_option_view, R.layout.live_player_option_view, R.layout.live_player_nos_journal_button});
        VIEW_IDS = null;
    }

// dirty flag
    private  long dirtyFlags = -1;

    /**
     * The flags are cleared without being read; each pass just runs the pending bindings of every
     * included layout.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleText);
        ViewDataBinding.executeBindingsOn(this.progressText);
        ViewDataBinding.executeBindingsOn(this.subtitleText);
        ViewDataBinding.executeBindingsOn(this.durationText);
        ViewDataBinding.executeBindingsOn(this.artImage);
    }

    private LivePlayerOptionsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are cast and passed in the order the base constructor expects, and 5 local
        // fields are tracked, one per include. The slot 5 journal button is the only
        // MiniItemBinding.
        super(dataBindingComponent, view, 5, (LinearLayout) bindings[0], (BaseItemBinding) bindings[1], (MiniItemBinding) bindings[5], (BaseItemBinding) bindings[3], (BaseItemBinding) bindings[4], (BaseItemBinding) bindings[2]);
        this.container.setTag(null);
        // Registering each include as contained lets it find this binding as its parent.
        setContainedBinding(this.titleText);
        setContainedBinding(this.artImage);
        setContainedBinding(this.subtitleText);
        setContainedBinding(this.durationText);
        setContainedBinding(this.progressText);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * fieldId 0 is the whole-object change; other ids are declined without marking anything dirty.
     */
    private boolean onChangeOptionOne(MiniItemBinding miniItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeOptionTwo(BaseItemBinding baseItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeOptionThree(BaseItemBinding baseItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeOptionFour(BaseItemBinding baseItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeOptionFive(BaseItemBinding baseItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public LivePlayerOptionsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    /**
     * Pending work is reported if this binding's own flags are non-zero or if any of the five
     * includes still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.titleText.hasPendingBindings() || this.progressText.hasPendingBindings() || this.subtitleText.hasPendingBindings() || this.durationText.hasPendingBindings() || this.artImage.hasPendingBindings();
    }

    /**
     * Marks this binding and every include fully dirty, then requests a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        this.titleText.invalidateAll();
        this.progressText.invalidateAll();
        this.subtitleText.invalidateAll();
        this.durationText.invalidateAll();
        this.artImage.invalidateAll();
        requestRebind();
    }

    /**
     * Local ids 0 to 4 map to the five includes; id 0 is cast to MiniItemBinding and ids 1 to 4 to
     * BaseItemBinding, so the casts depend on the registration order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOptionOne((MiniItemBinding) object, fieldId);
            case 1:
                return onChangeOptionTwo((BaseItemBinding) object, fieldId);
            case 2:
                return onChangeOptionThree((BaseItemBinding) object, fieldId);
            case 3:
                return onChangeOptionFour((BaseItemBinding) object, fieldId);
            case 4:
                return onChangeOptionFive((BaseItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passing the owner on lets any LiveData in the includes observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleText.setLifecycleOwner(lifecycleOwner);
        this.progressText.setLifecycleOwner(lifecycleOwner);
        this.subtitleText.setLifecycleOwner(lifecycleOwner);
        this.durationText.setLifecycleOwner(lifecycleOwner);
        this.artImage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for every id, because this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
