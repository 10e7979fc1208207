/*
 * Holds references to the overlay container, overlay image, message list and message input of a
 * chat layout, passes them to the superclass, and binds no expressions. setMessageViewModel only
 * stores the interactor: it sets no dirty bit and requests no rebind, so executeBindings has
 * nothing to apply and just clears the flags.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.messages.MessagesList;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.message.MessageInteractor;
import nl.obleria.npo.widget.MessageInputView;

public class MessagesBinding extends ChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    // General
    private long dirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; slot 0 is the root layout.
        sViewsWithIds.put(R.id.overlay_container, 1);
        sViewsWithIds.put(R.id.overlay, 2);
        sViewsWithIds.put(R.id.message_list, 3);
        sViewsWithIds.put(R.id.message_input, 4);
    }

    public MessagesBinding(@androidx.annotation.Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessagesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero observable fields are registered, so onFieldChange returning false covers every
        // case.
        super(bindingComponent, root, 0, (MessageInputView) bindings[4], (MessagesList) bindings[3], (ImageView) bindings[2],
                (ScrollView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // This leaves the flags at 0x2, so hasPendingBindings reports true until the first
        // executeBindings clears them.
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
    public void setMessageViewModel(@Nullable final MessageInteractor viewModel) {
        this.messageViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
