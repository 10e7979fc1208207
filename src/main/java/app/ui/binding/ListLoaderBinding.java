/*
 * Binds the layout of a loading list screen: a refreshable RecyclerView with a progress indicator,
 * an empty-state text, a nested no-internet view, a title toolbar, and a filter/sort bar with a
 * spinner. bind resolves nine children of the root in declaration order and turns the two included
 * layouts into their own bindings. It returns only when every child was found. The first absent id
 * stops the chain and goes into the exception message, so lookups after it never run. The root
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.bottomsheet_spinner.BottomSheetSpinner;

public final class ListLoaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final CircularProgressIndicator loader;

  /**
   * Sub-binding of an included layout rather than a plain view; its own bind has already checked
   * that layout's children.
   */
  public final NoInternetBinding noInternetView;

  public final TextView noItemsFoundText;

  public final SwipeRefreshLayout pullToRefreshLayout;

  public final BottomSheetSpinner spinner;

  public final FrameLayout spinnerWrapper;

  /**
   * Also a sub-binding, built from the view found under R.id.toolbar_holder.
   */
  public final TitleToolbarBinding toolbarHolder;

  public final ConstraintLayout topFilterSortBar;

  private ListLoaderBinding(ConstraintLayout rootView, RecyclerView list,
      CircularProgressIndicator loader, NoInternetBinding noInternetView,
      TextView noItemsFoundText, SwipeRefreshLayout pullToRefreshLayout,
      BottomSheetSpinner spinner, FrameLayout spinnerWrapper, TitleToolbarBinding toolbarHolder,
      ConstraintLayout topFilterSortBar) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.spinner = spinner;
    this.spinnerWrapper = spinnerWrapper;
    this.toolbarHolder = toolbarHolder;
    this.topFilterSortBar = topFilterSortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // Because the included view is bound here, a missing child inside it surfaces as that
      // binding's exception, before the rest of this layout's lookups run.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_items_found_text;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = com.bitmovin.player.R.id.spinner;
      // findChildViewById is generic, so the result is cast to BottomSheetSpinner at this
      // assignment. A view of another class under this id fails with ClassCastException, not with
      // the missing-view message.
      BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerWrapper;
      FrameLayout spinnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      id = R.id.top_filter_sort_bar;
      ConstraintLayout topFilterSortBar = ViewBindings.findChildViewById(rootView, id);
      if (topFilterSortBar == null) {
        break missingId;
      }

      return new ListLoaderBinding((ConstraintLayout) rootView, list, loader,
          binding_noInternetView, noItemsFoundText, pullToRefreshLayout, spinner, spinnerWrapper,
          binding_toolbarHolder, topFilterSortBar);
    }
    // Reached only through a break, so id is the resource id that was last assigned and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
