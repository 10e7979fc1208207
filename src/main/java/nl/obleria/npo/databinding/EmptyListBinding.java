/*
 * Holds a text view, a recycler view and a SwipeRefreshLayout for a list layout. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores the three
 * views unchanged.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class EmptyListBinding extends ViewDataBinding {
    public final TextView emptyListText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView emptyListText, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListText = emptyListText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
