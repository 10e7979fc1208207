/*
 * Binds a MainViewModel to the main screen's bottom navigation bar and side navigation view: each
 * gets the menu resource the view model reports, and each routes item selections back to the view
 * model. Pending changes are bits in dirtyFlags: setMainViewModel sets 0x2 and invalidateAll sets
 * 0x4. executeBindings takes and clears those bits under the object lock before touching any view.
 * Two listener objects are created lazily and re-pointed at the current view model on every rebind
 * that has one.
 */
package nl.obleria.npo.databinding;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainActivityBinding4 extends MainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views found by id fixed slots 3 to 9 of the bindings array. Slots 0 to 2 hold the
     * drawer root, the bottom bar and the navigation view, which are found by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.main, 3);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.appbar, 4);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 5);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_text_view, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.container, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer_wrapper, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer, 9);
    }
    /**
     * Created on the first rebind with a non-null view model, then reused; it is only re-pointed,
     * never replaced.
     */
    @Nullable
    private nl.obleria.npo.databinding.MainActivityBinding4.DrawerNavListener drawerListener;
    @Nullable
    private nl.obleria.npo.databinding.MainActivityBinding4.BottomNavListener bottomNavListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll immediately replaces
     * it with 0x4.
     */
    private long dirtyFlags = -1L;

    public MainActivityBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 10-slot array (indices 0 to 9), which the private
        // constructor casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (nl.obleria.npo.player.mini.LuisterMiniPlayerView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the marker tags that mapBindings used to find these three views.
        this.bottomNav.setTag(null);
        this.contentLayout.setTag(null);
        this.navigationView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the menus and listeners are applied even if no view
        // model is ever set; they then get 0 and null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR: any pending 0x2 is dropped, which is harmless
                // because 0x4 alone already passes the 0x6 mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTypeface(@Nullable android.graphics.Typeface Typeface) {
        // Only stores the typeface. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.typeface = Typeface;
    }
    @Override
    public void setMainViewModel(@Nullable nl.obleria.npo.main.MainViewModel MainViewModel) {
        // Marks bit 0x2, notifies observers of property id 41, then requests a rebind so that
        // executeBindings runs later.
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so changes inside
        // MainViewModel do not trigger a rebind; only setMainViewModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // bind leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int mainViewModelSideNavMenuRes = 0;
        int mainViewModelBottomNavMenuRes = 0;
        nl.obleria.npo.databinding.MainActivityBinding4.DrawerNavListener androidxDatabindingViewDataBindingSafeUnboxMainViewModelHasNextLevel = null;
        nl.obleria.npo.databinding.MainActivityBinding4.BottomNavListener mainViewModelNullMainViewModelBottomNavigationListenernullMainViewModelBottomNavigationListenerMainViewModelOnMenuItemSelected = null;
        nl.obleria.npo.main.MainViewModel mainViewModel = this.mainViewModel;

        // Either a new view model (0x2) or a full invalidation (0x4) passes this mask. With a null
        // view model the locals keep 0 and null, and the views receive those values.
        if ((dirtyFlags & 0x6L) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.getBottomNavMenuRes()
                    mainViewModelBottomNavMenuRes = mainViewModel.getBottomNavMenuRes();
                    // read mainViewModel.getSideNavMenuRes()
                    mainViewModelSideNavMenuRes = mainViewModel.getSideNavMenuRes();
                    if (drawerListener == null) {
                        drawerListener = new nl.obleria.npo.databinding.MainActivityBinding4.DrawerNavListener();
                    }
                    // Inside this non-null branch setViewModel always returns the listener itself,
                    // so the local holds drawerListener.
                    androidxDatabindingViewDataBindingSafeUnboxMainViewModelHasNextLevel = drawerListener.setViewModel(mainViewModel);
                    if (bottomNavListener == null) {
                        bottomNavListener = new nl.obleria.npo.databinding.MainActivityBinding4.BottomNavListener();
                    }
                    mainViewModelNullMainViewModelBottomNavigationListenernullMainViewModelBottomNavigationListenerMainViewModelOnMenuItemSelected = bottomNavListener.setViewModel(mainViewModel);
                }
        }
        // Uses the same mask as the read above, so the values read there are always applied
        // together in one pass.
        if ((dirtyFlags & 0x6L) != 0) {

                nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setBottomNavigationMenu(this.bottomNav, mainViewModelBottomNavMenuRes);
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setBottomNavigationListener(this.bottomNav, mainViewModelNullMainViewModelBottomNavigationListenernullMainViewModelBottomNavigationListenerMainViewModelOnMenuItemSelected);
                nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setNavigationMenu(this.navigationView, mainViewModelSideNavMenuRes);
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setNavigationViewListener(this.navigationView, androidxDatabindingViewDataBindingSafeUnboxMainViewModelHasNextLevel);
        }
    }
    /**
     * Forwards side navigation selections to MainViewModel.onMenuItemSelected. The view model's
     * boolean becomes the listener's result, which the material view uses to decide whether to
     * show the item as selected.
     */
    public static class DrawerNavListener implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener{
        private nl.obleria.npo.main.MainViewModel listener;

        public DrawerNavListener setViewModel(nl.obleria.npo.main.MainViewModel value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // listener is non-null whenever this object is installed, because executeBindings
            // hands it out only after setViewModel received a non-null view model.
            return this.listener.onMenuItemSelected(item);
        }
    }

    /**
     * Same pattern for the bottom bar, but it forwards to onMenuItemAction instead of
     * onMenuItemSelected.
     */
    public static class BottomNavListener implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener{
        private nl.obleria.npo.main.MainViewModel listener;

        public BottomNavListener setViewModel(nl.obleria.npo.main.MainViewModel value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return this.listener.onMenuItemAction(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model can only be set through
        // setMainViewModel.
        return false;
    }
}
