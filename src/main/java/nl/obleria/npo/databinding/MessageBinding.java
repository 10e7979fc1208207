/*
 * Base class for a form layout: it exposes a root LinearLayout, three EditText fields, a submit
 * text, a switch and a bindable ProfileViewModel. The views are handed in once by a subclass
 * constructor and never reassigned. setViewModel is abstract, and getViewModel returns mViewModel
 * as last stored, or null before any set.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MessageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.EditText nameField;
    @NonNull
    public final android.widget.EditText emailField;
    @NonNull
    public final android.widget.EditText phoneField;
    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enableSwitch;
    @Bindable
    protected nl.obleria.npo.message.ProfileViewModel mViewModel;

    /**
     * The three EditText parameters share one type, so a subclass must pass them in the order
     * name, email, phone; a wrong order compiles but binds the wrong fields.
     */
    protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootLayout
        , android.widget.EditText nameField
        , android.widget.EditText emailField
        , android.widget.EditText phoneField
        , android.widget.TextView submitText
        , androidx.appcompat.widget.SwitchCompat enableSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.submitText = submitText;
        this.enableSwitch = enableSwitch;
    }
    public abstract void setViewModel(@Nullable nl.obleria.npo.message.ProfileViewModel viewModel);

    public nl.obleria.npo.message.ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
