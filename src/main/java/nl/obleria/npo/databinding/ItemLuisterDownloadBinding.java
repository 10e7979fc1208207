/*
 * Declares the views of a download list item and the DownloadItemViewModel shown in it. It also
 * inflates the item_luister_download layout into a concrete binding through the data binding
 * library. The shorter inflate passes the default binding component to the deprecated overload.
 * setItem is left to the subclass, and getItem returns whatever was stored in the item field.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.download.ui.DownloadItemViewModel;
import nl.obleria.npo.luister.R;

public abstract class ItemLuisterDownloadBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView status;
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;

    /**
     * Null until a subclass's setItem stores a value.
     */
    protected DownloadItemViewModel item;

    protected ItemLuisterDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title, TextView subtitle, TextView status, CardView card,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.card = card;
        this.container = container;
    }

    @NonNull
    public static ItemLuisterDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLuisterDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding that the library maps to that layout.
        return ViewDataBinding.<ItemLuisterDownloadBinding>inflateInternal(inflater, R.layout.item_luister_download, root, attachToRoot, bindingComponent);
    }

    public @Nullable DownloadItemViewModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable DownloadItemViewModel item);

}
