/*
 * Binds a small prompt made of a title, body text and login and register buttons, and can also
 * inflate it from the view_login_register layout. inflate builds the view tree and passes its root
 * to bind. bind checks each child id in order, casts the root to LinearLayoutCompat and exposes
 * that root both as getRoot and as the public container field. A missing child stops binding with
 * an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

public final class LoginRegisterBinding implements ViewBinding {
    private final LinearLayoutCompat rootLayout;

    public final MaterialButton loginButton;

    public final TextView loginContent;

    public final MaterialTextView loginTitle;

    /**
     * The same instance as rootLayout, since bind passes the cast root for both.
     */
    public final LinearLayoutCompat container;

    public final MaterialButton registerButton;

    private LoginRegisterBinding(LinearLayoutCompat rootLayout, MaterialButton loginButton,
            TextView loginContent, MaterialTextView loginTitle, LinearLayoutCompat container,
            MaterialButton registerButton) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.loginContent = loginContent;
        this.loginTitle = loginTitle;
        this.container = container;
        this.registerButton = registerButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attach set to false, so inflate returns the layout's own root rather than the
     * parent, which bind needs. parent still supplies layout params. When attachToParent is true
     * the root is added by hand, which requires a non-null parent.
     */
    public static LoginRegisterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_login_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast between the title and register lookups. A root that is not a
     * LinearLayoutCompat throws ClassCastException only after the first three ids were found.
     */
    public static LoginRegisterBinding bind(View rootView) {
        // Keeps the id of the current lookup so that the error path can name it after a break.
        int id;
        missingId: {
            id = R.id.login_button;
            MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_to_continue_listening_content;
            TextView loginContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginContent == null) {
                break missingId;
            }

            id = R.id.login_to_continue_listening_title;
            MaterialTextView loginTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }

            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            id = R.id.register_button;
            MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            // container appears twice in this call, once as the private root and once as the
            // public container field.
            return new LoginRegisterBinding(container, loginButton, loginContent, loginTitle,
                    container, registerButton);
        }
        // id holds the last attempted lookup. If only register_button is absent, the message ends
        // in id/register_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
