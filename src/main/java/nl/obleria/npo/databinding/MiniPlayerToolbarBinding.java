package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.mini.MiniPlayerView;

/**
 * Holder for a layout with a toolbar, a content holder and a mini player holder. It declares no
 * variable, so subclasses supply only views.
 */
public abstract class MiniPlayerToolbarBinding extends ViewDataBinding {

    public final FrameLayout contentHolder;
    public final FrameLayout miniPlayerHolder;
    public final MiniPlayerView miniPlayer;
    public final Toolbar toolbar;

    /**
     * miniPlayerHolder and contentHolder are both FrameLayouts, so swapping those arguments still
     * compiles.
     */
    protected MiniPlayerToolbarBinding(final Object bindingComponent, final View root,
                                       final int localFieldCount,
                                       final FrameLayout miniPlayerHolder,
                                       final MiniPlayerView miniPlayer,
                                       final FrameLayout contentHolder,
                                       final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.miniPlayerHolder = miniPlayerHolder;
        this.miniPlayer = miniPlayer;
        this.contentHolder = contentHolder;
        this.toolbar = toolbar;
    }
}
