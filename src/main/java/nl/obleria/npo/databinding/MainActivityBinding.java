/*
 * Holds the main screen's views, from the drawer and coordinator down to the toolbar, bottom
 * navigation and mini player. It also holds three bound variables: the MainViewModel, a Typeface
 * and the DefaultNpoPlayer. Each variable has an abstract setter for the concrete binding to
 * implement, and a getter that returns the matching protected field, which is null until that
 * setter stores a value. The constructor only assigns the ten views, in its parameter order.
 */
package nl.obleria.npo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.player.playback.DefaultNpoPlayer;
import nl.obleria.npo.player.mini.MiniPlayerView;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A public view field named root, passed separately from the _root argument that the base
     * class keeps as the binding's root.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MiniPlayerView miniPlayer;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until setViewModel stores a value; getViewModel returns it as stored.
     */
    protected MainViewModel mViewModel;

    protected Typeface mTypeface;

    protected DefaultNpoPlayer mPlayerState;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, BottomNavigationView bottomNavigation, FrameLayout contentFrame,
            DrawerLayout drawerLayout, ConstraintLayout root, MiniPlayerView miniPlayer,
            CoordinatorLayout coordinator, NavigationView navigationView, TextView title,
            Toolbar toolbar) {
        // The base class receives the root and the local field count; the views below are stored
        // only in these fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.root = root;
        this.miniPlayer = miniPlayer;
        this.coordinator = coordinator;
        this.navigationView = navigationView;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so how the player state reaches the views is decided by the concrete binding;
     * getPlayerState only returns the stored field.
     */
    public abstract void setPlayerState(@Nullable DefaultNpoPlayer playerState);

    public DefaultNpoPlayer getPlayerState() {
        return mPlayerState;
    }

    /**
     * Like the other two variables, the typeface is readable through its getter only after the
     * subclass's setter stores it.
     */
    public abstract void setTypeface(@Nullable Typeface typeface);

    public Typeface getTypeface() {
        return mTypeface;
    }

    public abstract void setViewModel(
            @Nullable MainViewModel viewModel);
    public @Nullable MainViewModel getViewModel() {
        return mViewModel;
    }

}
