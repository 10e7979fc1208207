/*
 * Exposes four views of a tabbed layout as final fields: a Guideline, an AppCompatButton, a
 * Material TabLayout and a ViewPager. They are stored in constructor order, and there is no model
 * variable. Nothing here links the tabs to the pager; that takes a call such as
 * TabLayout.setupWithViewPager.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager pager;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatButton button, TabLayout tabs, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.button = button;
    this.tabs = tabs;
    this.pager = pager;
  }
}
