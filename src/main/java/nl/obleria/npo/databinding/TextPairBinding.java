/*
 * Holds two text views and the footer button listener bound to them. The listener is a bound
 * variable: setItem is abstract, and getItem returns whatever the subclass stored, or null before
 * that.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.missed.selected.SelectedAudioFragmentListAdapter;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView first;
    @NonNull
    public final TextView second;

    /**
     * Null until setItem stores a listener.
     */
    protected SelectedAudioFragmentListAdapter.FooterViewHolder.FooterButtonListener mItem;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView first, TextView second) {
        super(_bindingComponent, _root, _localFieldCount);
        this.first = first;
        this.second = second;
    }

    public abstract void setItem(@Nullable SelectedAudioFragmentListAdapter.FooterViewHolder.FooterButtonListener item);

    public SelectedAudioFragmentListAdapter.FooterViewHolder.FooterButtonListener getItem() {
        return mItem;
    }

}
