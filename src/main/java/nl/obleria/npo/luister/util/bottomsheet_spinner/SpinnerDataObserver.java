/*
 * Watches a RecyclerView adapter and pushes any change in its data back into the
 * BottomSheetSpinner it was built with.
 */
package nl.obleria.npo.luister.util.bottomsheet_spinner;

import androidx.recyclerview.widget.RecyclerView;

// Refreshes the spinner whenever its adapter's data changes.
public final class SpinnerDataObserver extends RecyclerView.AdapterDataObserver {
    final BottomSheetSpinner spinner;
    
    SpinnerDataObserver(final BottomSheetSpinner spinner) {
        super();
        this.spinner = spinner;
    }
    
    @Override
    public void onChanged() {
        // Items are refreshed first, so the selection is then recomputed against the new items.
        BottomSheetSpinner.refreshItems(this.spinner);
        BottomSheetSpinner.refreshSelection(this.spinner);
    }
}
