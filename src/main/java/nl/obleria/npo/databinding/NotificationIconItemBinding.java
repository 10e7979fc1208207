/*
 * Binds a notification icon row that has no variables. It maps the background, icon, label and
 * root views into the superclass and keeps only a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings only clears it, and setVariable returns false for every id.
 * As a result, nothing in this binding writes to the views after construction.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class NotificationIconItemBinding extends MiniItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The three ids fill slots 1, 2 and 3, which the private constructor casts to ImageView,
    // ImageView and TextView. Slot 0 is the ConstraintLayout passed as the container.
    sViewsWithIds.put(R.id.icon_background, 1);
    sViewsWithIds.put(com.google.firebase.R.id.icon, 2);
    sViewsWithIds.put(R.id.label, 3);
  }

  /**
   * Starting at -1, then set to 1 by the constructor's invalidateAll, so hasPendingBindings is
   * true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public NotificationIconItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private NotificationIconItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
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

  /**
   * No view depends on a variable, so a pass has nothing to write. Clearing the flag is what makes
   * hasPendingBindings return false afterwards.
   */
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
