/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout: a loading
 * spinner, a CoordinatorLayout content wrapper, a list and an empty-results text, plus three
 * included layouts wrapped in their own binding classes. The static bind method creates every
 * instance. It looks up each child by resource ID, builds the nested bindings from the found
 * views, and passes everything to the private constructor. getRoot returns the same root that was
 * given to bind, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;

/**
 * Instances never change after creation: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
@SuppressWarnings("checkstyle:all")
public final class CoordinatorScreenBinding implements ViewBinding {
  /**
   * The root view of this class
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The central loading spinner
   */
  @NonNull
  public final ContentLoadingProgressBar centralLoadingSpinner;

  /**
   * The content wrapper
   */
  @NonNull
  public final CoordinatorLayout contentWrapper;

  /**
   * The header
   */
  @NonNull
  public final ShowHeaderBinding header;

  /**
   * The list
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The no internet view
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  /**
   * The text that has to be shown when no results are found
   */
  @NonNull
  public final TextView noItemsFoundText;

  /**
   * The holder of the toolbar
   */
  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  /**
   * Stores the arguments exactly as given, without any checks; bind must supply views that were
   * actually found.
   */
  private CoordinatorScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar centralLoadingSpinner,
      @NonNull CoordinatorLayout contentWrapper, @NonNull ShowHeaderBinding header,
      @NonNull RecyclerView list, @NonNull NoInternetBinding noInternetView,
      @NonNull TextView noItemsFoundText, @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.centralLoadingSpinner = centralLoadingSpinner;
    this.contentWrapper = contentWrapper;
    this.header = header;
    this.list = list;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the seven children in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out with id still holding the ID that failed, so the code after the block
   * can name it. A root that is not a ConstraintLayout, or a found view whose type does not match
   * its cast, throws ClassCastException instead.
   */
  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.central_loading_spinner;
      ContentLoadingProgressBar centralLoadingSpinner = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (centralLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      CoordinatorLayout contentWrapper = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      // header, no_internet_view and toolbar_holder are fetched as plain Views because each one is
      // wrapped by its own binding class rather than stored directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ShowHeaderBinding binding_header = ShowHeaderBinding.bind(header);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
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

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      return new CoordinatorScreenBinding((ConstraintLayout) rootView, centralLoadingSpinner,
          contentWrapper, binding_header, list, binding_noInternetView, noItemsFoundText,
          binding_toolbarHolder);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message reads like "Missing required view with ID: <package>:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
