/*
 * Binds a GuideDateListViewModel to the EPG screen: the selected-date label LiveData drives the
 * title text, and whether the EPG LiveData list holds items decides if the progress bar shows.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads just the affected LiveData and applies the values.
 * The included date filter binding is invalidated, given the lifecycle owner, checked for pending
 * work and executed alongside this one, so both layouts update together.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.obleria.npo.data.model.Epg;
import nl.obleria.npo.guide.date.GuideDateListViewModel;

public class EpgFragmentBinding extends PodcastListItemBinding {
  /**
   * Describes one included layout, item_epg_date_filter, inside the root view at slot 0;
   * mapBindings puts its binding at slot 3 of the 8-slot array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[] {"item_epg_date_filter"}, new int[] {3}, new int[] {nl.obleria.npo.luister.R.layout.item_epg_date_filter});
    // Views with these ids land at slots 4 to 7; slots 1 and 2 are the tagged title and progress
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_container, 4);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.date_picker_icon, 5);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.play_latest_journal, 6);
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.list, 7);
  }

  // views
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1L;

  public EpgFragmentBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
  }

  private EpgFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Three observed local fields: 0 is the included date filter, 1 the date label LiveData, 2 the
    // EPG list LiveData; onFieldChange maps them to bits 0x1, 0x2 and 0x4.
    super(component, root, 3
        , (EpgDateFilterBinding) bindings[3]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[7]
        , (ContentLoadingProgressBar) bindings[2]
        , (View) bindings[6]
        );
    // Links the included date filter binding to this one as its container.
    setContainedBinding(this.dateFilter);
    this.titleView.setTag(null);
    this.progressBar.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Replaces the initial all-ones dirtyFlags with 0x40 so the first executeBindings updates
    // every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x40 lies inside every mask tested in executeBindings (0x66,
      // 0x62, 0x64), so every output is recomputed anyway.
      this.dirtyFlags = 0x40L;
    }
    // The included binding keeps its own flags, so it is invalidated separately.
    this.dateFilter.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the date filter's LiveData observers follow the same lifecycle.
    this.dateFilter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setShowItem(GuideDateListViewModel showItem) {
    this.mShowItem = showItem;
    synchronized (this) {
      // Bit 0x20 is in both the label mask and the EPG mask, so a new view model re-reads both.
      this.dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setSelected(Boolean selected) {
    this.mSelected = selected;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDateFilter((EpgDateFilterBinding) object, fieldId);
      case 1 :
        return onChangeDateLabel((LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeEpgs((androidx.lifecycle.LiveData<List<Epg>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDateFilter(EpgDateFilterBinding dateFilter, int fieldId) {
    // Only field id 0, a change of the whole object, dirties the binding; any other id returns
    // false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is in none of the masks in executeBindings; the date filter rebinds through its
        // own executeBindingsOn call.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDateLabel(LiveData<java.lang.String> showItemDateLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEpgs(androidx.lifecycle.LiveData<List<Epg>> showItemEpgs, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts too, because executeBindings runs it.
    if (dateFilter.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags under the lock means a change arriving during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean showItemEpgsHasItems = false;
    int showItemEpgsHasItemsViewGONEViewVISIBLE = 0;
    LiveData<java.lang.String> showItemDateLabel = null;
    java.lang.String showItemDateLabelGetValue = null;
    GuideDateListViewModel showItem = mShowItem;
    LiveData<List<Epg>> showItemEpgs = null;
    List<Epg> showItemEpgsGetValue = null;

    // 0x66 is the union of the label (0x62) and EPG (0x64) masks; a lone 0x1 skips all reads.
    if ((dirtyFlags & 0x66L) != 0) {


        if ((dirtyFlags & 0x62L) != 0) {

                if (showItem != null) {
                    // read showItem.dateLabel
                    showItemDateLabel = showItem.getSelectedDateLabel();
                }
                // Points observer slot 1 at the current label LiveData, so a later value change
                // calls onChangeDateLabel and sets 0x2; with no view model, null is registered.
                updateLiveDataRegistration(1, showItemDateLabel);


                if (showItemDateLabel != null) {
                    // read showItem.dateLabel.getValue()
                    showItemDateLabelGetValue = showItemDateLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (showItem != null) {
                    // read showItem.epgs
                    showItemEpgs = showItem.getEpgItems();
                }
                updateLiveDataRegistration(2, showItemEpgs);


                if (showItemEpgs != null) {
                    // read showItem.epgs.getValue()
                    showItemEpgsGetValue = showItemEpgs.getValue();
                }
                // A null list counts as size 0. Example: an empty or missing list gives false and
                // the progress bar becomes VISIBLE; three items give true and it becomes GONE.
                showItemEpgsHasItems = (showItemEpgsGetValue != null ? showItemEpgsGetValue.size() : 0) > 0;
            if((dirtyFlags & 0x64L) != 0) {
                if(showItemEpgsHasItems) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read showItemEpgsHasItems ? View.GONE : View.VISIBLE
                showItemEpgsHasItemsViewGONEViewVISIBLE = ((showItemEpgsHasItems) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, showItemDateLabelGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        this.progressBar.setVisibility(showItemEpgsHasItemsViewGONEViewVISIBLE);
    }
    // Runs the included binding's pending work on every pass, whatever bits were set here.
    executeBindingsOn(dateFilter);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
