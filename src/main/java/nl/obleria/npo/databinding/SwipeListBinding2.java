/*
 * Abstract base that stores a RecyclerView and the SwipeRefreshLayout around it, with no bound
 * variables.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    /**
     * Only assigns the two views; the subclass decides which mapped slots they come from.
     */
    protected SwipeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list, SwipeRefreshLayout pullToRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.pullToRefreshLayout = pullToRefreshLayout;
    }
}
