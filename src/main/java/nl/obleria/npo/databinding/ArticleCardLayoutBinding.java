/*
 * Binds an ArticleListItem to an article card. setItem stores the item and sets a dirty bit;
 * executeBindings later copies the image URL and the article title into the views and attaches the
 * root's click listener. Bit 0x1 means the item changed and bit 0x2 means everything must be
 * redone; the constructor sets 0x2 through invalidateAll. A click on the root calls back into
 * onViewClicked, which opens the current item if there is one. The dirty flags are read, set and
 * cleared only under the binding's own lock.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.article.ArticleListItem;
import nl.obleria.npo.data.model.Article;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ArticleCardLayoutBinding extends ArticleCardBinding2 implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no binding expressions to slots 3 and 4 of the array
     * that mapBindings fills; slots 0 to 2 hold the root, the image and the title.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.text_background, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // listeners
    private final View.OnClickListener clickListener;

    public ArticleCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a five-slot array, one slot for each view
        // this binding knows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleCardLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CardView) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find the bound views, so those views carry no
        // tag afterwards.
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x2, so the first rebind sets both the
        // item views and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough: executeBindings masks with 0x3 for the item views and tests 0x2
            // for the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable ArticleListItem Item) {
        // The item is stored before the dirty bit is set under the lock, so a rebind that sees the
        // bit also reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleListItem item = mItem;
        // Example: after only setItem, dirtyFlags is 0x1, so this mask gives 0x1. The image and
        // the title are rebound, but the 0x2 test below fails and the click listener stays as it
        // was.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String itemArticleTitle = null;
        String itemArticleTitleLowerCase;
        String itemImageUrl;

        if (itemDirtyFlags != 0) {
            Article itemArticle;
            if (item != null) {
                // read item.image
                itemImageUrl = item.getImageUrl();
                // read item.article
                itemArticle = item.getArticle();
            } else {
                itemArticle = null;
                itemImageUrl = null;
            }
            if (itemArticle != null) {
                // read item.article.title
                itemArticleTitle = itemArticle.getTitle();
            }
            // A null item, a null article or a null title all leave both the title and its
            // lowercase copy null, so the views are set to null rather than skipped.
            if (itemArticleTitle != null) {
                // read item.article.title.toLowerCase()
                itemArticleTitleLowerCase = itemArticleTitle.toLowerCase();
            } else {
                itemArticleTitleLowerCase = null;
            }
        } else {
            itemArticleTitleLowerCase = null;
            itemImageUrl = null;
        }
        if (itemDirtyFlags != 0) {
            // Passes the URL, which may be null, along with fixed options such as "16to9"; their
            // meaning is decided inside loadImage.
            ViewBindingAdaptersKt.loadImage(this.image, itemImageUrl, false, "16to9", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.title, itemArticleTitle);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The content description is the title in lowercase under the default locale. For
                // example, "Nieuws Van Vandaag" becomes "nieuws van vandaag". It is applied only
                // when the build SDK int is at least 4.
                this.title.setContentDescription(itemArticleTitleLowerCase);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Needed only on full invalidation, because the listener object never changes after
            // construction.
            this.root.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        ArticleListItem item = mItem;
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        // A click before setItem, or after setItem(null), does nothing.
        if (itemJavaLangObjectNull) {
            item.open(getRoot().getContext());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item can be set only through setItem, not through the
        // generic setVariable path.
        return false;
    }
}
