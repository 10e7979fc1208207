/*
 * Exposes a channel item's image, title and divider, and holds two separate view models: a
 * ChannelListViewModel for the item and a ChannelDetailViewModel for its detail. Each model has
 * its own abstract setter and a getter that returns the protected field. The two are stored
 * independently, so either can be null while the other is set.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.binding.ChannelDetailViewModel;
import nl.obleria.npo.binding.ChannelListViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final View divider;
    protected ChannelListViewModel sectionItem;
    protected ChannelDetailViewModel detail;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemImage, TextView itemTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.divider = divider;
    }

    public abstract void setSectionItem(@Nullable ChannelListViewModel sectionItem);

    public ChannelListViewModel getSectionItem() {
        return sectionItem;
    }

    public abstract void setDetail(@Nullable ChannelDetailViewModel detail);

    public ChannelDetailViewModel getDetail() {
        return detail;
    }
}
