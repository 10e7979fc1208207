/*
 * Finds five required children under a ConstraintLayout root in a fixed order. It wraps the
 * included no_internet_view layout in its own binding and stores everything through the private
 * constructor. The first absent id stops binding with an exception that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds an already inflated loading layout. It has no inflate of its own, so the caller
 * must supply the root view.
 */
public final class SearchLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final CircularProgressIndicator loader;

  /**
   * Stores the binding built from the view under no_internet_view, so callers reach that included
   * layout's children through it.
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ScrollView scrollView;

  private SearchLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull CircularProgressIndicator loader,
      @NonNull NoInternetBinding noInternetView, @NonNull ConstraintLayout parentLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.loader = loader;
    this.noInternetView = noInternetView;
    this.parentLayout = parentLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // id is set before each lookup so a break carries the absent view's id out of the block. With
    // content_wrapper and loader present but no_internet_view absent, the message names
    // no_internet_view.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If it throws, parent_layout and
      // scrollview are never looked up.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.parent_layout;
      // parentLayout is found by id among the children rather than taken from the root.
      ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SearchLoadingBinding((ConstraintLayout) rootView, contentWrapper, loader,
          binding_noInternetView, parentLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
