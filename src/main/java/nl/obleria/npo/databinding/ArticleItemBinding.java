/*
 * Binds an ArticleListItem to a card layout. setItem stores the item and sets bit 1 of a dirty
 * mask, and invalidateAll sets bit 2. executeBindings then copies and clears the mask under the
 * object's lock and writes the image URL, category, highlight flag and article title into the
 * views. Clicks on the root layout reach onViewClicked through an IndexedClickListener, and
 * onViewClicked opens whatever item is current at click time with the root view's context.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.article.ArticleListItem;
import nl.obleria.npo.data.model.Article;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ArticleItemBinding extends CardItemBinding4 implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the view with the image id into slot 5 of the bindings array, which the private
   * constructor then casts to CardView for the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 5);
  }

  private final ConstraintLayout rootLayout;

  private final ImageView imageView;

  private final View.OnClickListener clickListener;

  // 0x1: item set, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public ArticleItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots are requested because the constructor reads bindings 0 through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (CardView) bindings[5]
        , (TextView) bindings[2]
        , (View) bindings[4]
        );
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[3];
    this.imageView.setTag(null);
    this.labelText.setTag(null);
    this.selectionView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first full rebind, which tests bit 2, attaches a
    // non-null listener. The id 1 comes back as sourceId, but onViewClicked does not read it.
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(ArticleListItem item) {
    // Only bit 1 is ORed in, so a new item refreshes the text and image but does not reattach the
    // click listener. The listener reads this.item when clicked, so it still acts on the new item.
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setItem that runs during this pass sets fresh
    // bits and schedules another pass, and the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String javaLangStringToLowerCaseItemArticleTitle = null;
    String itemImageUrl = null;
    String itemArticleTitle = null;
    boolean itemHighlighted = false;
    Article itemArticle = null;
    String itemCategory = null;
    ArticleListItem item = this.item;

    // Mask 0x3 covers both bits. For example, after setItem the mask is 1: 1 & 3 = 1, so this
    // block runs, while 1 & 2 = 0 skips the listener step below.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item every value stays null or false, so false and nulls are what reach the
        // views below.
        if (item != null) {
          itemImageUrl = item.getImageUrl();
          itemArticle = item.getArticle();
          itemCategory = item.getCategory();
          itemHighlighted = item.isHighlighted();
        }

        if (itemArticle != null) {
          itemArticleTitle = itemArticle.getTitle();
        }

        // The lower-cased title is used only as the content description of the title view.
        if (itemArticleTitle != null) {
          javaLangStringToLowerCaseItemArticleTitle = itemArticleTitle.toLowerCase();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone((LinearLayout) this.container, itemHighlighted);
      ViewBindingAdaptersKt.loadImage(this.imageView, itemImageUrl, false, "16to9", null, null, false, null, false, null, null);
      TextViewBindingAdapter.setText(this.labelText, itemCategory);
      TextViewBindingAdapter.setText((TextView) this.selectionView, itemArticleTitle);
      // The content description is written only when getBuildSdkInt reports at least 4.
      if (getBuildSdkInt() >= 4) {
        ((TextView) this.selectionView).setContentDescription(javaLangStringToLowerCaseItemArticleTitle);
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onViewClicked(int sourceId, View callbackArg_0) {
    // Read at click time, so a click after setItem(null) does nothing.
    ArticleListItem item = this.item;
    if (item != null) {
      item.open(this.getRoot().getContext());
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
