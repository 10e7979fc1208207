/*
 * Holds the views of a tabbed main screen. Subclasses locate the mini player, pager, tab layout,
 * title text and toolbar and pass them to the constructor, which keeps them in public final fields
 * for direct access by callers.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabbedMainBinding extends ViewDataBinding {
    public final nl.obleria.npo.player.mini.LuisterMiniPlayerView playerView;
    public final androidx.viewpager.widget.ViewPager pager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView titleTextView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected TabbedMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , nl.obleria.npo.player.mini.LuisterMiniPlayerView playerView
        , androidx.viewpager.widget.ViewPager pager
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView titleTextView
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // The local field count tells the base class how many observed fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }
}
