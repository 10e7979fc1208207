/*
 * Abstract binding base that exposes a ViewPager2 and a TabLayout as public final fields. A
 * subclass constructor supplies both views along with the observable slot count.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabsBinding2 extends ViewDataBinding {

    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final com.google.android.material.tabs.TabLayout tabLayout;

    protected TabsBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.viewpager2.widget.ViewPager2 pager
            , com.google.android.material.tabs.TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

}
