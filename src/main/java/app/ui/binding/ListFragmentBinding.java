/*
 * Binds a list screen laid out in a ConstraintLayout: a RecyclerView, a ContentLoadingProgressBar,
 * a SwipeRefreshLayout, a no-items TextView and two included layouts for the no-internet view and
 * the title toolbar. bind looks up the six children in a fixed order, wraps each include in its
 * own binding, and throws naming the first id it cannot find. It has no inflate, so it binds a
 * view created elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  private ListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ContentLoadingProgressBar loader, @NonNull NoInternetBinding noInternetView,
      @NonNull TextView noItemsFoundText, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarHolder = toolbarHolder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported; e.g. with both loader and toolbar_holder
    // missing, the search stops at loader and the toolbar is never checked.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      // Fetched as a plain View because the include's root type is left to NoInternetBinding.bind,
      // which may throw its own missing-view error.
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_items_found_text;
      TextView noItemsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // As with no_internet_view, only presence is checked here; the include's contents are
      // checked by TitleToolbarBinding.bind.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      // The root is cast only at construction, after every lookup has succeeded.
      return new ListFragmentBinding((ConstraintLayout) rootView, list, loader,
          binding_noInternetView, noItemsFoundText, swipeRefreshLayout, binding_toolbarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
