/*
 * Holds the views of a search results screen (a title, a recycler view and two guidelines) and
 * hands them to GuidelinesListBinding. No binding expression is evaluated here: setViewModel only
 * stores the view model and executeBindings only clears dirtyFlags, so a rebind leaves every view
 * as it is.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.search.LuisterSearchViewModel;

public class SearchResultsBinding2 extends GuidelinesListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_search_results_title, 1);
        sViewsWithIds.put(R.id.all_search_results_recycler_view, 2);
        sViewsWithIds.put(R.id.align_start, 3);
        // Slots 1 to 4 come from these ids and slot 0 is the root layout, giving the 5 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.align_end, 4);
    }

    public SearchResultsBinding2(final DataBindingComponent bindingComponent,
                                 final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding2(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
        // The superclass receives align_end (slot 4) before align_start (slot 3). Both are
        // Guidelines, so the compiler does not check this order.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (Guideline) bindings[3],
              (RecyclerView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(LuisterSearchViewModel viewModel) {
        // No dirty bit or rebind follows, since nothing bound here reads the view model.
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after every pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
