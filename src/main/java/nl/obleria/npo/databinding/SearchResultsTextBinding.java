/*
 * Shows a not-found message built from the search text of a PodcastListViewModel. setViewModel
 * sets bit 2 and invalidateAll sets bit 4. The search-text LiveData is registered in local slot 0
 * and sets bit 1 through onFieldChange when it changes. Any of these makes executeBindings read
 * the current text, insert it into the we_couldnt_find_any_result string resource with
 * String.format, and write the result to the text view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.podcast.PodcastListViewModel;

public class SearchResultsTextBinding extends ViewModelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id. Both slots come from the layout's tagged views, so mapBindings
   * receives a null id table.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout container;

  private final AppCompatTextView resultText;

  // 0x1: search text changed, 0x2: view model set, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public SearchResultsTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SearchResultsTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the search-text LiveData.
    super(bindingComponent, root, 1);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.resultText = (AppCompatTextView) bindings[1];
    this.resultText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only fieldId 0 sets bit 1 and reports a change.
   */
  private boolean onChangeResultText(androidx.lifecycle.LiveData<String> searchText, int fieldId) {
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
    switch (localFieldId) {
      case 0 :
        return onChangeResultText((androidx.lifecycle.LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(PodcastListViewModel viewModel) {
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
    LiveData<String> viewModelSearchText = null;
    String resultString = null;
    PodcastListViewModel viewModel = this.viewModel;

    // 0x7 covers all three bits. For example, when the search text emits, the mask becomes 1 and 1
    // & 7 = 1, so the message is rebuilt.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          viewModelSearchText = viewModel.getSearchText();
        }
        // Registering null when there is no view model drops any earlier observation, so the text
        // of a replaced model no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelSearchText);

        if (viewModelSearchText != null) {
          resultString = viewModelSearchText.getValue();
        }

        // resultString first holds the raw search text and is then overwritten with the formatted
        // message. The format runs on every pass the mask allows, even with no view model, in
        // which case null is the argument given to String.format.
        resultString = String.format(resultText.getResources().getString(R.string.we_couldnt_find_any_result), resultString);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.resultText, resultString);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
