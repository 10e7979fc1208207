/*
 * Binds the activity_browser layout to typed fields. inflate builds the view and hands its root to
 * bind. bind looks up five required children by id in a fixed order and returns a holder whose
 * final fields keep them. The first missing child stops the search and raises a
 * NullPointerException that names that child's resource, so a layout edit that drops or renames a
 * view fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitmovin.player.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.util.extensions.TopCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView title;

    public final MaterialToolbar toolbar;

    public final TopCropImageView toolbarBackground;

    public final ConstraintLayout toolbarHolder;

    public final WebView webView;

    private BrowserActivityBinding(final ConstraintLayout rootView, final ConstraintLayout rootLayout, final MaterialTextView title, final MaterialToolbar toolbar, final TopCropImageView toolbarBackground, final ConstraintLayout toolbarHolder, final WebView webView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarBackground = toolbarBackground;
        this.toolbarHolder = toolbarHolder;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Casts rootView to ConstraintLayout before any lookup, so a root of another type fails with
     * ClassCastException before any id is checked.
     */
    public static BrowserActivityBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Set before each lookup and left alone after a failure, so it names the view that was
        // null. For example, a missing toolbar breaks with R.id.toolbar here, and the message ends
        // in package:id/toolbar.
        int id;
        missingId: {
            id = R.id.title;
            final MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.toolbar;
                final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The first two ids come from the imported R class and the last three from a
                    // fully qualified one. Each constant must equal the id the inflated layout
                    // uses, or the lookup returns null.
                    id = nl.obleria.npo.luister.R.id.toolbar_background;
                    final TopCropImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarBackground != null) {
                        id = nl.obleria.npo.luister.R.id.toolbar_holder;
                        final ConstraintLayout toolbarHolder = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarHolder != null) {
                            id = nl.obleria.npo.luister.R.id.webview;
                            final WebView webview = ViewBindings.findChildViewById(rootView, id);
                            if (webview != null) {
                                // rootLayout is passed twice, filling both the private root and
                                // the public rootLayout field with one object.
                                return new BrowserActivityBinding(rootLayout, rootLayout, title, toolbar, toolbarBackground, toolbarHolder, webview);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
        // and that exception would replace the message built here.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static BrowserActivityBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which bind needs. A
        // non-null parent still supplies the layout params for that root.
        final View root = inflater.inflate(nl.obleria.npo.luister.R.layout.activity_browser, parent, false);
        // Attaching is done by hand after inflation. Asking for it with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return BrowserActivityBinding.bind(root);
    }

    /**
     * A null parent means the root gets no layout params from a container.
     */
    public static BrowserActivityBinding inflate(final LayoutInflater inflater) {
        return BrowserActivityBinding.inflate(inflater, null, false);
    }
}
