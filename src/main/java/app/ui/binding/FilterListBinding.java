/*
 * Collects the views of a filterable list screen under a ConstraintLayout root. These are a top
 * filter and sort bar with a filter button, its title and a date picker icon; a bottom sheet
 * spinner in a wrapper; a pull-to-refresh layout; a list with a loader and an empty-results text;
 * and included no-internet and toolbar layouts. bind resolves all twelve children one by one and
 * stops at the first missing one, reporting its resource name. Otherwise it builds the two nested
 * bindings and hands everything to the private constructor. The resulting object only holds
 * references and adds no behavior of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.bottomsheet_spinner.BottomSheetSpinner;

@SuppressWarnings("checkstyle:all")
public final class FilterListBinding implements ViewBinding {
  /**
   * The root view of this class
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The date picker icon
   */
  @NonNull
  public final ImageView datePickerIcon;

  /**
   * The filter button
   */
  @NonNull
  public final LinearLayout filterButton;

  /**
   * The title of the concerts filter button
   */
  @NonNull
  public final TextView filterConcertsButtonTitle;

  /**
   * The list
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The loader
   */
  @NonNull
  public final CircularProgressIndicator loader;

  /**
   * The no internet view
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  /**
   * The no items found text
   */
  @NonNull
  public final TextView noItemsFoundText;

  /**
   * The pull to refresh layout
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * The spinner
   */
  @NonNull
  public final BottomSheetSpinner spinner;

  /**
   * The bottom sheet spinner wrapper
   */
  @NonNull
  public final FrameLayout spinnerWrapper;

  /**
   * The holder of the toolbar
   */
  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  /**
   * The top filter and sort bar
   */
  @NonNull
  public final ConstraintLayout topFilterSortBar;

  /**
   * Assigns the thirteen references, the root included. Several parameters share a type, such as
   * the TextViews and the two ConstraintLayouts, so swapping two of them would still compile; the
   * order must stay identical to the call in bind.
   */
  private FilterListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView datePickerIcon,
      @NonNull LinearLayout filterButton, @NonNull TextView filterConcertsButtonTitle,
      @NonNull RecyclerView list, @NonNull CircularProgressIndicator loader,
      @NonNull NoInternetBinding noInternetView, @NonNull TextView noItemsFoundText,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull BottomSheetSpinner spinner,
      @NonNull FrameLayout spinnerWrapper, @NonNull TitleToolbarBinding toolbarHolder,
      @NonNull ConstraintLayout topFilterSortBar) {
    this.rootView = rootView;
    this.datePickerIcon = datePickerIcon;
    this.filterButton = filterButton;
    this.filterConcertsButtonTitle = filterConcertsButtonTitle;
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before its lookup so that, on a null result, the break leaves id naming the
   * absent view. Lookups run in field order from datePickerIcon to topFilterSortBar, so when
   * several views are absent only the first one in that order is reported.
   */
  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker_icon;
      ImageView datePickerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (datePickerIcon == null) {
        break missingId;
      }

      id = R.id.filter_button;
      LinearLayout filterButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_concerts_button_title;
      TextView filterConcertsButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterConcertsButtonTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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
      // NoInternetBinding.bind looks up its own four child views inside this view. If one of them
      // is missing, the exception comes from inside that call rather than from this method's
      // labeled block.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_items_found_text;
      TextView noItemsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      SwipeRefreshLayout pullToRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // This ID is read from the player library's R class rather than the app's R class used by
      // the other lookups. The view found under it is cast to BottomSheetSpinner.
      id = com.bitmovin.player.R.id.spinner;
      BottomSheetSpinner spinner = (BottomSheetSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerWrapper;
      FrameLayout spinnerWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // toolbar_holder is wrapped in TitleToolbarBinding before the last lookup runs. This nested
      // binding is therefore built even if top_filter_sort_bar turns out to be missing.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      id = R.id.top_filter_sort_bar;
      ConstraintLayout topFilterSortBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFilterSortBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException only after every child was found.
      return new FilterListBinding((ConstraintLayout) rootView, datePickerIcon, filterButton,
          filterConcertsButtonTitle, list, loader, binding_noInternetView, noItemsFoundText,
          pullToRefreshLayout, spinner, spinnerWrapper, binding_toolbarHolder, topFilterSortBar);
    }
    // Runs only after a break. getResourceName converts the ID left in id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
