/*
 * Holds the views of a screen built from a DrawerLayout, CoordinatorLayout, AppBarLayout with
 * Toolbar and title, a fragment container, bottom and side navigation and a LuisterMiniPlayerView,
 * all passed in by a subclass and stored once. It carries two variables, a Typeface and a
 * MainViewModel, each with an abstract setter a subclass implements and a getter reading the
 * protected field.
 */
package nl.obleria.npo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

public abstract class MainBinding extends ViewDataBinding {
    
    public final AppBarLayout appBar;
    
    public final BottomNavigationView bottomNav;
    
    public final FragmentContainerView fragmentContainer;
    
    public final DrawerLayout drawer;
    
    public final ConstraintLayout contentLayout;
    
    public final LuisterMiniPlayerView miniplayer;
    
    public final CoordinatorLayout coordinatorLayout;
    
    public final NavigationView navigationView;
    
    public final TextView titleView;
    
    public final Toolbar toolbar;

    /**
     * Null until setTypeface stores one; this class never applies it to a view.
     */
    protected Typeface typeface;

    protected MainViewModel mainViewModel;

    /**
     * Ten views follow root and numVariables by position; the constructor looks nothing up itself.
     */
    protected MainBinding(Object bindingComponent, View root, int numVariables, AppBarLayout appBar, BottomNavigationView bottomNav, FragmentContainerView fragmentContainer, DrawerLayout drawer, ConstraintLayout contentLayout, LuisterMiniPlayerView miniplayer, CoordinatorLayout coordinatorLayout, NavigationView navigationView, TextView titleView, Toolbar toolbar) {
        super(bindingComponent, root, numVariables);
        
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
        this.drawer = drawer;
        this.contentLayout = contentLayout;
        this.miniplayer = miniplayer;
        this.coordinatorLayout = coordinatorLayout;
        this.navigationView = navigationView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    
    /**
     * A subclass stores the value in typeface; getTypeface returns it unchanged.
     */
    public abstract void setTypeface(Typeface typeface);

    public Typeface getTypeface() {
        return typeface;
    }

    
    public abstract void setMainViewModel(MainViewModel mainViewModel);

    /**
     * Returns the stored model, null before one is set.
     */
    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

}
