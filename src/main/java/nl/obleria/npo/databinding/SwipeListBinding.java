package nl.obleria.npo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the list, container and refresh layout views. They are final and set once. The constructor
 * order (list, container, refresh) is positional.
 */
public abstract class SwipeListBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ConstraintLayout container, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.container = container;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
