/*
 * Loads the URL of a BrowserViewModel into the layout's WebView. setItem marks bit 1 and requests
 * a rebind, and invalidateAll sets bit 2. After either one, executeBindings reads the URL and
 * passes it to loadUrl. No observables are registered, so a later URL change in the model reaches
 * the WebView only when the item is set again or the binding is invalidated.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.main.BrowserViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class WebPageBinding extends ToolbarWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar fills slot 2 by id; slot 0 is the root and slot 1 the tagged WebView.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags;

    public WebPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        super(bindingComponent, view, 0, (Toolbar) infoArray[2], (WebView) infoArray[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CoordinatorLayout) infoArray[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(BrowserViewModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String urlStr = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BrowserViewModel item = this.item;
        // Mask 3 covers both bits. With a null item, loadUrl receives null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                urlStr = item.getUrl();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.loadUrl(this.webView, urlStr);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the item is set only through setItem.
        return false;
    }
}
