/*
 * Holds a toolbar and a WebView together with the BrowserViewModel bound to them. setItem is
 * abstract, and getItem returns the stored model, or null before one is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.main.BrowserViewModel;

public abstract class ToolbarWebBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected BrowserViewModel mItem;

    protected ToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setItem(@Nullable BrowserViewModel item);

    public BrowserViewModel getItem() {
        return mItem;
    }

}
