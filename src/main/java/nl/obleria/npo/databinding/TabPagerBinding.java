/*
 * Abstract data-binding holder for a layout with a ViewPager and a TabLayout, stored as public
 * final fields. It declares no variables.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  // bindings
  public final ViewPager pager;
  public final TabLayout tabs;

  /**
   * Both views arrive already resolved, and localFieldCount goes straight to ViewDataBinding.
   */
  protected TabPagerBinding(Object bindingComponent, View view, int localFieldCount, ViewPager pager, TabLayout tabs) {
    super(bindingComponent, view, localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
  }
}
