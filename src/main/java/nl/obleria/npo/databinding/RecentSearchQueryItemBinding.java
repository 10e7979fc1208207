/*
 * Writes the query string of a SearchQuery into a text view. setSearchQuery stores the value and
 * sets bit 1, and invalidateAll sets bit 2. executeBindings clears the mask under the lock and,
 * when either bit is set, passes getQuery to the text view, or null when the SearchQuery is null.
 * No observable values are registered and setVariable rejects every id, so setSearchQuery is the
 * only way to supply data.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.room_db.SearchQuery;

public class RecentSearchQueryItemBinding extends RecentSearchQueryItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The icon and divider are found by id in slots 2 and 3. Slot 1 (the query text) and slot 0
    // (the root) carry tags that the constructor clears.
    sViewsWithIds.put(R.id.search_query_icon, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  private final ConstraintLayout rootLayout;

  // 0x1: search query set, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public RecentSearchQueryItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecentSearchQueryItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.queryText.setTag(null);
    setRootTag(root);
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
  public void setSearchQuery(SearchQuery searchQuery) {
    this.mSearchQuery = searchQuery;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchQuery searchQuery = this.mSearchQuery;
    String searchQueryQuery = null;

    // After setSearchQuery the mask is 1, and after invalidateAll it is 2. Either one ANDed with
    // 0x3 is non-zero, so both cases read and write the query.
    if ((dirtyFlags & 0x3L) != 0) {
        if (searchQuery != null) {
          searchQueryQuery = searchQuery.getQuery();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.queryText, searchQueryQuery);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
