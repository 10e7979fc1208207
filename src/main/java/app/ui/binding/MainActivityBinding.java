/*
 * Binds the main activity layout. bind collects the bottom navigation view, the fragment container
 * and the mini player view under a ConstraintLayout root. It wraps the mini player view in its own
 * MiniPlayerBinding and keeps all of them in one immutable object. The one-argument inflate passes
 * to the three-argument form with no parent, which inflates activity_main and then runs bind on
 * the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding for the layout resource with ID activity_main.xml
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FragmentContainerView navFragment;

  @NonNull
  public final MiniPlayerBinding miniControls;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout mainLayout,
      @NonNull FragmentContainerView navFragment, @NonNull MiniPlayerBinding miniControls) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainLayout = mainLayout;
    this.navFragment = navFragment;
    this.miniControls = miniControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups stop at the first absent child in the order bottom_nav, nav_fragment,
    // player_mini_controls, and that id becomes the exception message.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a child, so it needs no lookup and cannot be missing;
      // only this cast can fail, with a ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.nav_fragment;
      FragmentContainerView navFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.player_mini_controls;
      // Looked up as a plain View because its inner views are bound by MiniPlayerBinding.bind just
      // below, not by this class.
      View playerMiniControls = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniControls == null) {
        break missingId;
      }
      MiniPlayerBinding binding_miniControls = MiniPlayerBinding.bind(playerMiniControls);

      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, mainLayout,
          navFragment, binding_miniControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, nothing is attached and the inflated root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; when attachToParent is true, the root is added with addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
