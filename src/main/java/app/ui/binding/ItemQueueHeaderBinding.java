/*
 * Binds a header layout whose root is itself the single TextView, so no child lookups are needed;
 * inflate creates it from item_queue_header and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.obleria.npo.luister.R;

public final class ItemQueueHeaderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private ItemQueueHeaderBinding(final TextView rootView, final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static ItemQueueHeaderBinding bind(final View view) {
        // An explicit null check stands in for the per-id missing-view error used where children
        // are looked up. A root that is not a TextView fails at the cast with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final TextView textView = (TextView) view;
        // rootView and textView are the same object.
        return new ItemQueueHeaderBinding(textView, textView);
    }

    public static ItemQueueHeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_queue_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
