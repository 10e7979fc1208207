/*
 * Holds the views of a coordinator layout with an app bar, toolbar, title, holder frame and mini
 * player, and hands them to MiniPlayerBinding6. No view shows bound data: the view model is only
 * stored, and executeBindings only clears dirtyFlags, so a rebind changes nothing on screen.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.player.playback.NowPlayingViewModel;

public class CoordinatorMiniPlayerBinding extends MiniPlayerBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.holder, 4);
        // Slots 1 to 5 are found by these ids and slot 0 is the root layout, which is why
        // mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.miniplayer, 5);
    }

    public CoordinatorMiniPlayerBinding(final DataBindingComponent bindingComponent,
                                        final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CoordinatorMiniPlayerBinding(final DataBindingComponent bindingComponent,
                                         final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[4],
              (LuisterMiniPlayerView) bindings[5], (TextView) bindings[3],
              (Toolbar) bindings[2]);
        // The -1 is replaced by 0x2 when invalidateAll runs at the end of the constructor.
        dirtyFlags = -1;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(NowPlayingViewModel viewModel) {
        // No dirty bit is raised and no rebind is requested, because nothing in executeBindings
        // reads the view model.
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model can only be set through setViewModel.
        return false;
    }
}
