/*
 * Shows or hides an empty-state group according to the isEmpty LiveData of a
 * DownloadListViewModel. setViewModel sets bit 2, a change in the observed LiveData sets bit 1
 * through onFieldChange, and invalidateAll sets bit 4. Any of these makes executeBindings read the
 * current value and pass it to setVisibleOrGone. The LiveData is registered in local slot 0, the
 * one slot requested from the superclass, and it is re-registered on each pass, so it tracks the
 * view model that is current at that time.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.download.ui.DownloadListViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class DownloadsEmptyBinding extends FavoritesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The list, icon, title and subtitle ids fill slots 2 to 5, which the private constructor casts
   * and passes to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.list, 2);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.icon_no_downloads, 3);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.no_downloads_title, 4);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.no_downloads_subtitle, 5);
  }

  private final ConstraintLayout rootLayout;

  private final Group emptyGroup;

  // 0x1: isEmpty changed, 0x2: view model set, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public DownloadsEmptyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DownloadsEmptyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the isEmpty LiveData.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyGroup = (Group) bindings[1];
    this.emptyGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only fieldId 0 sets bit 1 and reports a change; any other field id is ignored.
   */
  private boolean onChangeIsEmpty(LiveData<Boolean> isEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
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
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings, and any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIsEmpty((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(DownloadListViewModel viewModel) {
    // Only stores the model and sets bit 2. Its isEmpty LiveData is fetched and registered in the
    // next executeBindings.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelIsEmpty = null;
    Boolean viewModelIsEmptyGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = false;
    DownloadListViewModel viewModel = this.viewModel;

    // 0x7 covers all three bits, so any of them causes a reread. For example, when the LiveData
    // emits, the mask becomes 1 and 1 & 7 = 1.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          viewModelIsEmpty = viewModel.isEmpty();
        }
        // Called even when the LiveData is null, so slot 0 always holds the current model's
        // LiveData, or nothing when there is no model.
        updateLiveDataRegistration(0, viewModelIsEmpty);

        if (viewModelIsEmpty != null) {
          viewModelIsEmptyGet = viewModelIsEmpty.getValue();
        }
        // safeUnbox turns a null Boolean into false, so false is passed both before the LiveData
        // holds a value and when there is no view model.
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = ViewDataBinding.safeUnbox(viewModelIsEmptyGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.emptyGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
