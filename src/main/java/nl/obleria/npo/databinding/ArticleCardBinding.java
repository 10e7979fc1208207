/*
 * Binds one article list item to a card: it loads the item's image into the thumbnail, puts the
 * article title on the selection view as text and its lower-cased form as content description, and
 * opens the item when the card is clicked. setItem stores the item, marks a dirty bit and asks for
 * a rebind. executeBindings later takes and clears the dirty bits under the lock and applies only
 * the parts those bits cover. The click arrives through an IndexedClickListener that calls back
 * into onViewClicked.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.article.ArticleListItem;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.Article;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ArticleCardBinding extends CardItemBinding4 implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 and 4 of the bindings array, which the private constructor hands to
     * the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation. It starts at -1 so every
     * bit is set until the first pass clears it.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final ImageView thumbnail;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.category_parent, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    public ArticleCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array: slots 0 to 2 come from tagged views in the layout and
        // slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (View) bindings[3], (CardView) bindings[4], null, (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the layout tag once mapBindings has found the view, so the tag does not stay on
        // the live view.
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.thumbnail = imageView;
        imageView.setTag(null);
        this.selectionView.setTag(null);
        setRootTag(root);
        // Click id 1 comes back to onViewClicked as its index argument. The listener is attached
        // to the root layout during a full-invalidation pass.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing it in. That is enough, because executeBindings tests the
            // item section with mask 3, so a full invalidation also refreshes the image and title.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ArticleListItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 covers only the item-derived views; the click listener is left as it is.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int index, View view) {
        ArticleListItem articleListItem = this.item;
        // A click that arrives before any item is set does nothing.
        boolean hasItem = articleListItem != null;
        if (hasItem) {
            articleListItem.open(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are copied and cleared inside the lock. A setItem during the binding pass
            // then sets fresh bits and triggers another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        ArticleListItem articleListItem = this.item;
        // Mask 3 is true after setItem (1) or invalidateAll (2).
        long itemDirty = 3L & dirtyFlags;
        String title = null;
        String imageUrl;
        String lowerCaseTitle;
        if (itemDirty != 0) {
            Article article;
            if (articleListItem != null) {
                imageUrl = articleListItem.getImageUrl();
                article = articleListItem.getArticle();
            } else {
                article = null;
                imageUrl = null;
            }
            String articleTitle;
            if (article != null) {
                articleTitle = article.getTitle();
            } else {
                articleTitle = null;
            }
            // A null title leaves both the text and the description null. For example, "Top News"
            // becomes text "Top News" with description "top news".
            if (articleTitle != null) {
                title = articleTitle.toLowerCase();
            }
            lowerCaseTitle = title;
            title = articleTitle;
        } else {
            lowerCaseTitle = null;
            imageUrl = null;
        }
        // The listener is attached only on a full invalidation, not on every item change.
        if ((dirtyFlags & 2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (itemDirty != 0) {
            // With no item, imageUrl is null and is passed through unchanged.
            ViewBindingAdaptersKt.loadImage(this.thumbnail, imageUrl, false, "16to9", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText((AppCompatTextView) this.selectionView, title);
            // This gates the call on the build API level that getBuildSdkInt reports.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                ((AppCompatTextView) this.selectionView).setContentDescription(lowerCaseTitle);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
