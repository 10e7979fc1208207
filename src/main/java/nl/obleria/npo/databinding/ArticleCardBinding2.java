/*
 * Holds the four views of an article card and the ArticleListItem shown in it. It is the abstract
 * base for a concrete binding. That binding's constructor passes in the views and implements
 * setItem, and getItem returns whatever that setter stored.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.article.ArticleListItem;

public abstract class ArticleCardBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final CardView imageContainer;
    @NonNull
    public final View textBackground;
    @NonNull
    public final TextView title;

    /**
     * Null until a subclass's setItem stores a value; getItem returns it unchanged.
     */
    protected ArticleListItem mItem;

    protected ArticleCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, CardView imageContainer, View textBackground, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageContainer = imageContainer;
        this.textBackground = textBackground;
        this.title = title;
    }

    public abstract void setItem(
            @Nullable ArticleListItem item);

    public ArticleListItem getItem() {
        return mItem;
    }

}
