/*
 * Base binding for a screen that combines an app bar, a toolbar, a title text, a frame holder and
 * a LuisterMiniPlayerView with a NowPlayingViewModel. The constructor keeps the five view
 * references a concrete subclass passes in. That subclass implements setViewModel and stores the
 * model in mViewModel, which getViewModel returns unchanged.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.playback.NowPlayingViewModel;

public abstract class MiniPlayerBinding6 extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.FrameLayout holder;
    @NonNull
    public final nl.obleria.npo.player.mini.LuisterMiniPlayerView miniplayer;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Null until a subclass stores a view model, so callers of getViewModel must handle null.
     */
    @Bindable
    protected NowPlayingViewModel mViewModel;

    protected MiniPlayerBinding6(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.widget.FrameLayout holder, nl.obleria.npo.player.mini.LuisterMiniPlayerView miniplayer, android.widget.TextView titleTextView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.holder = holder;
        this.miniplayer = miniplayer;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

    public NowPlayingViewModel getViewModel() {
        return mViewModel;
    }

}
