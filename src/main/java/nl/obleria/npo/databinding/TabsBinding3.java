/*
 * Base class holding seven views of a paged tab screen: a guideline, a logo, previous and next
 * buttons, a tab strip, a ViewPager and a close image. It declares no bindable variable and no
 * setter, so a subclass only supplies the views, which stay fixed after construction.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TabsBinding3 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final android.widget.ImageView logoView;
    @NonNull
    public final com.google.android.material.button.MaterialButton prevButton;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.ImageView closeButton;

    /**
     * prevButton and nextButton are both MaterialButton, and logoView and closeButton are both
     * ImageView. Their order in this list decides which field each view lands in.
     */
    protected TabsBinding3(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline startGuideline
        , android.widget.ImageView logoView
        , com.google.android.material.button.MaterialButton prevButton
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.google.android.material.button.MaterialButton nextButton
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.ImageView closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.logoView = logoView;
        this.prevButton = prevButton;
        this.tabLayout = tabLayout;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
        this.closeButton = closeButton;
    }
}
