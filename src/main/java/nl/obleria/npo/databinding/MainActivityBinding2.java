/*
 * Binds a MainViewModel to the main activity layout. Three LiveData values drive the coordinator's
 * visibility, the channel image and the switch between an icon and the title. The view model also
 * supplies the bottom and drawer navigation menus, plus listeners that route item selections back
 * to it. setViewModel and the onChange handlers set bits in mDirtyFlags and request a rebind;
 * executeBindings then re-reads and re-registers only the LiveData whose slot or model changed,
 * and applies each view update under its own mask.
 */
package nl.obleria.npo.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.player.playback.DefaultNpoPlayer;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class MainActivityBinding2 extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 10 of the view array are found by these ids, while slots 0 to 5 are tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.main, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.appbar, 7);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.toolbar, 8);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.container, 9);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.miniplayer, 10);
    }

    private final ImageView mboundView1;
    /**
     * Created lazily on the first pass that has a view model, then reused on later passes, each
     * time re-pointed at the current model through with().
     */
    private DrawerNavListener mDrawerNavListener;
    private BottomNavListener mBottomNavListener;
    /**
     * Bits 1, 2 and 4 follow the share-visible, count and listening LiveData; 32 marks a new view
     * model and 64 a full rebind.
     */
    private long mDirtyFlags;

    public MainActivityBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding2(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        // A local field count of 3 matches the three LiveData slots registered in executeBindings.
        super(bindingComponent, view, 3, (AppBarLayout) infoArray[7], (BottomNavigationView) infoArray[3], (FrameLayout) infoArray[9], (DrawerLayout) infoArray[0], (ConstraintLayout) infoArray[6], (MiniPlayerView) infoArray[10], (CoordinatorLayout) infoArray[4], (NavigationView) infoArray[5], (TextView) infoArray[2], (Toolbar) infoArray[8]);
        this.mDirtyFlags = -1L;
        this.bottomNavigation.setTag(null);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (ImageView) infoArray[1];
        this.mboundView1.setTag(null);
        this.coordinator.setTag(null);
        this.navigationView.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone satisfies every mask in executeBindings, so all views are refreshed.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayerState(DefaultNpoPlayer playerState) {
        this.mPlayerState = playerState;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.mTypeface = typeface;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // Marks bit 32, which every mask in executeBindings includes, so all LiveData are
        // re-registered against the new model and the menus and listeners are rebound.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int bottomNavigationMenuRes = 0;
        BottomNavListener bottomNavigationViewModelListener = null;
        boolean shareVisibleBoolean = false;
        int channelNumberResource = 0;
        DrawerNavListener drawerNavViewModelListener = null;
        int visibleLiskeningIconVisibility = 0;
        int defaultMenuRes = 0;
        boolean visibleLiskeningBoolean = false;
        boolean visibleLiskeningInverted = false;
        int coordinatorVisibility = 0;
        LiveData<Boolean> viewModelGetShareVisible = null;
        LiveData<Integer> viewModelGetCount = null;
        LiveData<Boolean> viewModelGetVisibleLiskening = null;
        int visibleListeningTextViewVisibility = 0;
        Boolean visibleLiskeningValue = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags  = 0;
        }
        // Read once into a local so every step of this pass works with the same model reference.
        MainViewModel viewModelClone = this.mViewModel;
        // bits 0..2 follow the observed LiveData fields, bit 5 the view model itself
        if ((dirtyFlags & 103/*0b1100111*/) != 0) {
            // Mask 97 is the share-visible bit plus the model and full-rebind bits. Visibility 0
            // is View.VISIBLE and 8 is View.GONE, and safeUnbox turns a null value into false, so
            // a missing value hides the coordinator.
            if ((dirtyFlags & 97/*0b1100001*/) != 0) {
                if (viewModelClone != null) {
                    viewModelGetShareVisible = viewModelClone.getShareVisible();
                }
                updateLiveDataRegistration(0, viewModelGetShareVisible);

                shareVisibleBoolean = ViewDataBinding.safeUnbox(viewModelGetShareVisible != null ? viewModelGetShareVisible.getValue() : null);
                if ((dirtyFlags & 97/*0b1100001*/) != 0) {
                    if(shareVisibleBoolean) {
                        dirtyFlags |= 256/*0b100000000*/;
                    } else {
                        dirtyFlags |= 128/*0b10000000*/;
                    }
                }

                if(shareVisibleBoolean) {
                    coordinatorVisibility = 0;
                } else {
                    coordinatorVisibility = 8;
                }
            }
            // Menus and listeners depend only on the model, so they are refreshed only for bits 32
            // or 64. With a null model they stay at resource 0 and null listeners when applied
            // below.
            if ((dirtyFlags & 96/*0b1100000*/) != 0 && viewModelClone != null) {
                bottomNavigationMenuRes = viewModelClone.getBottomNavigationMenuRes();
                defaultMenuRes = viewModelClone.getDefaultMenuRes();

                DrawerNavListener drawerNavListener = this.mDrawerNavListener;
                if (drawerNavListener == null) {
                    drawerNavListener = new DrawerNavListener();
                    this.mDrawerNavListener = drawerNavListener;
                }
                drawerNavViewModelListener = drawerNavListener.with(viewModelClone);

                BottomNavListener bottomNavListener = this.mBottomNavListener;
                if (bottomNavListener == null) {
                    bottomNavListener = new BottomNavListener();
                    this.mBottomNavListener = bottomNavListener;
                }
                bottomNavigationViewModelListener = bottomNavListener.with(viewModelClone);
            }
            if ((dirtyFlags & 98/*0b1100010*/) != 0) {
                if (viewModelClone != null) {
                    viewModelGetCount = viewModelClone.getCount();
                }
                updateLiveDataRegistration(1, viewModelGetCount);

                // safeUnbox turns a missing or null count into 0, and the result is applied as an
                // image resource to mboundView1.
                channelNumberResource = ViewDataBinding.safeUnbox(viewModelGetCount != null ? viewModelGetCount.getValue() : null);
            }
            if ((dirtyFlags & 100/*0b1100100*/) != 0) {
                if (viewModelClone != null) {
                    viewModelGetVisibleLiskening = viewModelClone.getVisibleListeningTextViewVisibility();
                }
                updateLiveDataRegistration(2, viewModelGetVisibleLiskening);

                if (viewModelGetVisibleLiskening != null) {
                    visibleLiskeningValue = viewModelGetVisibleLiskening.getValue();
                }
                // Example: listening true gives icon visibility 0 and title visibility 8, which
                // shows the icon and hides the title. False or null reverses this, so one of the
                // two is shown.
                visibleLiskeningBoolean = ViewDataBinding.safeUnbox(visibleLiskeningValue);
                if ((dirtyFlags & 100/*0b1100100*/) != 0) {
                    if(visibleLiskeningBoolean) {
                        dirtyFlags |= 4096/*0b1000000000000*/;
                    } else {
                        dirtyFlags |= 2048/*0b100000000000*/;
                    }
                }
                if(visibleLiskeningBoolean) {
                    visibleLiskeningIconVisibility = 0;
                } else {
                    visibleLiskeningIconVisibility = 8;
                }
                visibleLiskeningInverted = ViewDataBinding.safeUnbox(!visibleLiskeningBoolean);
                if ((dirtyFlags & 100/*0b1100100*/) != 0) {
                    if(visibleLiskeningInverted) {
                        dirtyFlags |= 1024/*0b10000000000*/;
                    } else {
                        dirtyFlags |= 512/*0b1000000000*/;
                    }
                }
                if(visibleLiskeningInverted) {
                    visibleListeningTextViewVisibility = 0;
                } else {
                    visibleListeningTextViewVisibility = 8;
                }
            }
        }
        // Each view update runs only under its own mask, so a change in one LiveData leaves the
        // other views untouched. For example, flags 2 updates only the channel image.
        if ((dirtyFlags & 96/*0b1100000*/) != 0) {
            ViewBindingAdaptersKt.setBottomNavigationMenu(this.bottomNavigation, bottomNavigationMenuRes);
            ViewBindingAdaptersKt.setBottomNavigationListener(this.bottomNavigation, bottomNavigationViewModelListener);
            ViewBindingAdaptersKt.setNavigationMenu(this.navigationView, defaultMenuRes);
            ViewBindingAdaptersKt.setNavigationViewListener(this.navigationView, drawerNavViewModelListener);
        }
        if ((dirtyFlags & 98/*0b1100010*/) != 0) {
            ViewBindingAdaptersKt.setImageFromResource(this.mboundView1, channelNumberResource);
        }
        if ((dirtyFlags & 100/*0b1100100*/) != 0) {
            this.mboundView1.setVisibility(visibleLiskeningIconVisibility);
            this.title.setVisibility(visibleListeningTextViewVisibility);
        }
        if ((dirtyFlags & 97/*0b1100001*/) != 0) {
            this.coordinator.setVisibility(coordinatorVisibility);
        }
    }

    /**
     * Adapts bottom navigation selections to MainViewModel.onMenuItemAction. with() returns null
     * for a null model, so no listener is installed; otherwise it returns this same instance,
     * re-pointed at the model.
     */
    public static class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        private MainViewModel presenter;
        public BottomNavListener with(MainViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return presenter.onMenuItemAction(item);
        }
    }
    /**
     * Follows the same pattern for the drawer menu, but delegates to onMenuItemSelected instead.
     */
    public static class DrawerNavListener implements NavigationView.OnNavigationItemSelectedListener {
        private MainViewModel presenter;
        public DrawerNavListener with(MainViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return presenter.onMenuItemSelected(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
