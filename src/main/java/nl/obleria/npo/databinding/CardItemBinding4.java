package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.article.ArticleListItem;

/**
 * Holds the resolved views of a card row. The item is kept in item, and setItem is implemented by
 * a subclass.
 */
public abstract class CardItemBinding4 extends ViewDataBinding {
    public final View container;
    public final CardView image;
    public final TextView labelText;
    public final View selectionView;
    protected ArticleListItem item;

    protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            View container, CardView image, TextView labelText, View selectionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.labelText = labelText;
        this.selectionView = selectionView;
    }

    public abstract void setItem(ArticleListItem item);

    public ArticleListItem getItem() {
        return item;
    }
}
