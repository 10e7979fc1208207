/*
 * Declares the views shared by mini player toolbar layouts: two frame holders, the mini player and
 * a toolbar, each assigned once in the constructor. Subclasses supply the views and all binding
 * logic.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.mini.MiniPlayerView;

public abstract class MiniPlayerToolbarBinding extends ViewDataBinding {

    public final FrameLayout settingsHolder;
    public final FrameLayout bottomLayoutHolder;
    public final MiniPlayerView miniplayer;
    public final Toolbar toolbar;

    /**
     * bottomLayoutHolder and settingsHolder are both FrameLayouts, so swapping those arguments still
     * compiles.
     */
    protected MiniPlayerToolbarBinding(final Object bindingComponent, final View root,
                                       final int localFieldCount,
                                       final FrameLayout bottomLayoutHolder,
                                       final MiniPlayerView miniplayer,
                                       final FrameLayout settingsHolder,
                                       final Toolbar toolbar) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayoutHolder = bottomLayoutHolder;
        this.miniplayer = miniplayer;
        this.settingsHolder = settingsHolder;
        this.toolbar = toolbar;
    }
}
