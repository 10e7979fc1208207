package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.playback.NowPlayingViewModel;

/**
 * Base for the mini player screen binding. It holds the app bar, fragment container, mini player
 * view, title and toolbar, all non-null.
 */
public abstract class MiniPlayerBinding6 extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final nl.obleria.npo.player.mini.LuisterMiniPlayerView miniPlayerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected NowPlayingViewModel mViewModel;

    /**
     * _localFieldCount must cover every observable slot id the subclass registers.
     */
    protected MiniPlayerBinding6(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.FrameLayout fragmentContainer, nl.obleria.npo.player.mini.LuisterMiniPlayerView miniPlayerView, android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.miniPlayerView = miniPlayerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

}
