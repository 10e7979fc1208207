/*
 * Holds a swipe-refresh layout that wraps a constraint layout and a RecyclerView, with no
 * variables to bind. The dirty flag is set by invalidateAll and cleared by executeBindings without
 * touching any view, so it only affects what hasPendingBindings reports. setVariable returns false
 * for every id.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.obleria.npo.luister.R;

public class RefreshListBinding extends SwipeListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The parent and list ids fill slots 1 and 2. Slot 0 is the swipe-refresh root, whose tag the
    // constructor clears.
    sViewsWithIds.put(R.id.parent, 1);
    sViewsWithIds.put(R.id.list, 2);
  }

  private long mDirtyFlags = -1L;

  public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order (list, parent, refresh layout), which reverses the
    // slot order of 2, 1, 0.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        );
    this.swipeRefreshLayout.setTag(null);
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
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
