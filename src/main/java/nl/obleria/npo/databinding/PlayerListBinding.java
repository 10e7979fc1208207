/*
 * Abstract binding base for a layout that holds a RecyclerView list, a MiniPlayerView and a
 * Toolbar, exposing each as a public final field.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView list;
    public final nl.obleria.npo.player.mini.MiniPlayerView miniPlayer;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Subclasses pass in the views they have already located; _localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected PlayerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
            , nl.obleria.npo.player.mini.MiniPlayerView miniPlayer
            , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.miniPlayer = miniPlayer;
        this.toolbar = toolbar;
    }

}
