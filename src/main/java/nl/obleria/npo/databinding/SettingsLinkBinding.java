/*
 * Holds a Button and a TextView from a settings layout as final fields. The constructor stores
 * them unchanged after setting up the base ViewDataBinding with the component, root and local
 * field count.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsLinkBinding extends ViewDataBinding {
    public final Button settingsButton;
    public final TextView linkClose;

    protected SettingsLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button settingsButton, TextView linkClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsButton = settingsButton;
        this.linkClose = linkClose;
    }
}
