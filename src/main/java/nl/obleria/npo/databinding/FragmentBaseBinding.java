/*
 * Declares the view references and variables shared by bindings of a fragment layout with a
 * collapsing toolbar, list, pager and mini player. Subclass constructors locate the views and pass
 * them up to the constructor, which stores them in public final fields. Subclasses also implement
 * setBase and setShow, which fill the protected variable fields used while binding.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rd.PageIndicatorView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.show.ShowDetailViewModel;

public abstract class FragmentBaseBinding extends ViewDataBinding {

    public final Button actionButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final View divider;
    public final RecyclerView list;
    public final ContentLoadingProgressBar progressBar;
    public final LuisterMiniPlayerView miniPlayer;
    public final CoordinatorLayout miniplayerCoordinator;
    public final PageIndicatorView pageIndicatorView;
    public final ViewPager showDetailPager;
    public final ConstraintLayout sideLayout;
    public final Toolbar toolbar;

    protected FragmentBaseBinding(Object bindingComponent, View view, int localFieldCount, Button actionButton, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, View divider, RecyclerView list, ContentLoadingProgressBar progressBar, LuisterMiniPlayerView miniPlayer, CoordinatorLayout miniplayerCoordinator, PageIndicatorView pageIndicatorView, ViewPager showDetailPager, ConstraintLayout sideLayout, Toolbar toolbar) {
        // localFieldCount tells the base binding how many observable slots the subclass will
        // register.
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.divider = divider;
        this.list = list;
        this.progressBar = progressBar;
        this.miniPlayer = miniPlayer;
        this.miniplayerCoordinator = miniplayerCoordinator;
        this.pageIndicatorView = pageIndicatorView;
        this.showDetailPager = showDetailPager;
        this.sideLayout = sideLayout;
        this.toolbar = toolbar;
    }
    /**
     * Assigned only by a subclass's setBase; getBase returns whatever was last stored there, or
     * null before any call.
     */
    protected ScreenState base;
    public abstract void setBase(ScreenState base);

    public ScreenState getBase() {
        return base;
    }
    /**
     * playlistModel and showModel are filled only by subclasses; setShow is the declared entry
     * point for the show model.
     */
    protected PlaylistDetailViewModel playlistModel;
    protected ShowDetailViewModel showModel;
    public abstract void setShow(ShowDetailViewModel show);
}
