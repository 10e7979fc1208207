/*
 * Binds the onboarding screen. bind looks up eleven children under a ConstraintLayout root: four
 * Guidelines, a ViewSwitcher, three MaterialButtons, an ImageView, a TabLayout and a ViewPager2.
 * The root itself serves as mainLayout. The one-argument inflate passes to the three-argument form
 * without a parent, which inflates activity_onboarding, optionally attaches it, and then runs
 * bind. Lookups stop at the first missing id, whose resource name becomes the message of the
 * thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding for the layout resource with ID activity_onboarding.xml
 */
public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child, so removing one from the layout makes bind throw,
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline alignBottomGuideline;

  @NonNull
  public final Guideline alignTopGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ViewSwitcher imageSwitcher;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ImageView npoLogo;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ViewPager2 stepPager;

  /**
   * Only reachable through bind, so every instance holds views that were all present under the
   * root when bind ran.
   */
  private OnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline alignBottomGuideline, @NonNull Guideline alignTopGuideline,
      @NonNull Guideline endGuideline, @NonNull ViewSwitcher imageSwitcher,
      @NonNull MaterialButton loginButton, @NonNull ImageView npoLogo,
      @NonNull TabLayout pageIndicator, @NonNull ConstraintLayout mainLayout,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton skipButton,
      @NonNull Guideline startGuideline, @NonNull ViewPager2 stepPager) {
    this.rootView = rootView;
    this.alignBottomGuideline = alignBottomGuideline;
    this.alignTopGuideline = alignTopGuideline;
    this.endGuideline = endGuideline;
    this.imageSwitcher = imageSwitcher;
    this.loginButton = loginButton;
    this.npoLogo = npoLogo;
    this.pageIndicator = pageIndicator;
    this.mainLayout = mainLayout;
    this.registerButton = registerButton;
    this.skipButton = skipButton;
    this.startGuideline = startGuideline;
    this.stepPager = stepPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each step stores its id before searching. For example, a layout that has align_bottom and
    // align_top but lacks end_guideline_onboard leaves id set to end_guideline_onboard, and that
    // name is what the exception reports.
    missingId: {
      id = R.id.align_bottom;
      Guideline alignBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (alignBottomGuideline == null) {
        break missingId;
      }

      id = R.id.align_top;
      Guideline alignTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (alignTopGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline_onboard;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.image_switcher;
      ViewSwitcher imageSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.npo_logo;
      ImageView npoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (npoLogo == null) {
        break missingId;
      }

      id = R.id.page_indicator_tab_layout;
      TabLayout pageIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root is cast only after seven lookups. A wrong-type root therefore throws a
      // ClassCastException only if those seven children exist; otherwise the missing-view
      // exception comes first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.register_button;
      MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.skip_button_step;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_guideline_onboard;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.step_pager;
      ViewPager2 stepPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (stepPager == null) {
        break missingId;
      }

      // Parameter order must match the constructor. The three MaterialButtons and four Guidelines
      // share types, so swapping two of them would compile and wire, say, the skip field to the
      // login button.
      return new OnboardingActivityBinding((ConstraintLayout) rootView, alignBottomGuideline,
          alignTopGuideline, endGuideline, imageSwitcher, loginButton, npoLogo, pageIndicator,
          mainLayout, registerButton, skipButton, startGuideline, stepPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand afterwards. A true attachToParent
    // therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
