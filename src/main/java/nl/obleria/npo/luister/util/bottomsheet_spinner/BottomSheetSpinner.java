/*
 * Shows the adapter's selected item inline, and a tap opens a bottom sheet listing every item
 * through the same adapter. A click in the adapter goes to onItemClicked, which stores the
 * position, redraws the inline item, dismisses the sheet and notifies the listener; setAdapter
 * moves the data observer and click listener to the new adapter.
 */
package nl.obleria.npo.luister.util.bottomsheet_spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import nl.obleria.npo.luister.R;
import recycler.ItemAdapter;
import spinner.OnItemSelectedListener;

/**
 * Shows the selected item of its adapter; a tap lists all items in a bottom sheet, and picking one
 * selects it and tells the listener.
 */
public class BottomSheetSpinner extends FrameLayout {
    private final SpinnerDataObserver dataObserver = new SpinnerDataObserver(this);
    private ItemAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Starts at 0 and is reset to 0 by refreshSelection whenever it falls outside the adapter's
     * range.
     */
    private int selectedPosition = 0;
    /**
     * Holds the last shown sheet so a click can dismiss it; it stays set after dismissal.
     */
    private SpinnerBottomMenuDialogFragment dialog;

    public BottomSheetSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDialog());
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemAdapter adapter) {
        // Unregistering first stops the previous adapter from notifying this spinner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            adapter.setOnItemClickListener(position -> {
                onItemClicked(position);
                // The click listener is a Kotlin function returning Unit, so Java returns
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
        // Selection is clamped before redrawing; for example position 4 with a new 2-item adapter
        // becomes 0, and item 0 is shown.
        refreshSelection(this);
        refreshItems(this);
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public Object getSelectedItem() {
        // Null when there is no adapter or it is empty.
        return adapter == null || adapter.getItemCount() == 0 ? null : adapter.getItem(selectedPosition);
    }

    private void onItemClicked(int position) {
        // NO_POSITION, -1, means the holder has no adapter position, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        selectedPosition = position;
        refreshItems(this);
        if (dialog != null) dialog.dismiss();
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(position);
    }

    private void showDialog() {
        if (adapter == null) return;
        // findFragment throws IllegalStateException when this view is not inside a fragment's
        // view.
        FragmentManager manager = FragmentManager.findFragment(this).getChildFragmentManager();
        dialog = SpinnerBottomMenuDialogFragment.Companion.newInstance(R.style.BottomSheetSpinner_DialogTheme, null);
        dialog.setAdapter(adapter);
        dialog.showIfNotAdded(manager, "BottomSheetSpinner");
    }

    /**
     * Shows the selected item, bound by the adapter, as the spinner's only child.
     */
    static void refreshItems(BottomSheetSpinner spinner) {
        // Clears the previous item view, so an empty or missing adapter leaves the spinner blank.
        spinner.removeAllViews();
        ItemAdapter adapter = spinner.adapter;
        if (adapter == null || adapter.getItemCount() == 0) return;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(spinner, adapter.getItemViewType(spinner.selectedPosition));
        adapter.onBindViewHolder((recycler.BaseViewHolder) holder, spinner.selectedPosition);
        // The bound item view would take taps away from the spinner, so it gets the same
        // open-the-sheet listener.
        holder.itemView.setOnClickListener(v -> spinner.showDialog());
        spinner.addView(holder.itemView);
    }

    /**
     * Keeps the selection inside the adapter's range.
     */
    static void refreshSelection(BottomSheetSpinner spinner) {
        int count = spinner.adapter == null ? 0 : spinner.adapter.getItemCount();
        // For example, with 3 items position 3 resets to 0, and with no items any position becomes
        // 0.
        if (spinner.selectedPosition >= count) spinner.selectedPosition = 0;
    }
}
