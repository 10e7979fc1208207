/*
 * Keeps typed references to an episode list, a LuisterMiniPlayerView, a title TextView and a
 * Toolbar, handed in by a subclass and fixed for the life of the binding. No bindable variable is
 * declared, so it adds nothing to rebinding beyond what ViewDataBinding does with the given field
 * count.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

public abstract class MiniPlayerBinding7 extends ViewDataBinding {

    @NonNull
    public final RecyclerView episodeList;
    @NonNull
    public final LuisterMiniPlayerView miniPlayer;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Toolbar toolbar;

    protected MiniPlayerBinding7(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView episodeList,
                                LuisterMiniPlayerView miniPlayer, TextView titleTextView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeList = episodeList;
        this.miniPlayer = miniPlayer;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

}
