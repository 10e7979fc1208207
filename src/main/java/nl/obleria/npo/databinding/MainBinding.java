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

/**
 * Main screen binding with two variables, a Typeface and a MainViewModel. Both protected fields
 * start null until their setters run, and the views are final and fixed at construction.
 */
public abstract class MainBinding extends ViewDataBinding {
    
    public final AppBarLayout appBar;
    
    public final BottomNavigationView bottomNavigation;
    
    public final FragmentContainerView fragmentContainer;
    
    public final DrawerLayout drawerLayout;
    
    public final ConstraintLayout contentLayout;
    
    public final LuisterMiniPlayerView miniPlayer;
    
    public final CoordinatorLayout coordinatorLayout;
    
    public final NavigationView navigationView;
    
    public final TextView titleView;
    
    public final Toolbar toolbar;

    protected Typeface typeface;

    protected MainViewModel mainViewModel;

    /**
     * Views are passed in a fixed positional order and stored unchanged. Callers must match this
     * order.
     */
    protected MainBinding(Object bindingComponent, View root, int numVariables, AppBarLayout appBar, BottomNavigationView bottomNavigation, FragmentContainerView fragmentContainer, DrawerLayout drawerLayout, ConstraintLayout contentLayout, LuisterMiniPlayerView miniPlayer, CoordinatorLayout coordinatorLayout, NavigationView navigationView, TextView titleView, Toolbar toolbar) {
        super(bindingComponent, root, numVariables);
        
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.miniPlayer = miniPlayer;
        this.coordinatorLayout = coordinatorLayout;
        this.navigationView = navigationView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    
    /**
     * The concrete binding applies the typeface. Until this is called, the typeface field is null.
     */
    public abstract void setTypeface(Typeface typeface);

    public Typeface getTypeface() {
        return typeface;
    }

    
    /**
     * The concrete binding applies the model. Until this is called, mainViewModel is null.
     */
    public abstract void setMainViewModel(MainViewModel mainViewModel);

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

}
