/*
 * Gives typed access to a list screen under a ConstraintLayout root: a RecyclerView with a
 * circular loader and an empty-results text, plus the no-internet and toolbar layouts wrapped in
 * their own bindings. bind finds the five children in order and aborts with a NullPointerException
 * naming the first absent ID. Otherwise it passes the views to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

/**
 * A view binding
 */
@SuppressWarnings("checkstyle:all")
public final class ListScreenBinding implements ViewBinding {
  /**
   * The root view of this class
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A list view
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
   * The parameter order must match the call in bind. The binding keeps these references for its
   * lifetime and never replaces them.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator loader, @NonNull NoInternetBinding noInternetView,
      @NonNull TextView noItemsFoundText, @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.toolbarHolder = toolbarHolder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is assigned before each lookup, and a null result breaks out of missingId. The statements
   * after the block run only in that case, because a successful pass returns from inside the
   * block.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // NoInternetBinding.bind looks up the go-to-downloads button, the text, the title and the
      // try-again button inside the found view, so that included layout must contain all four.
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

      // The cast to ConstraintLayout happens last. A root of another type throws
      // ClassCastException here.
      return new ListScreenBinding((ConstraintLayout) rootView, list, loader, binding_noInternetView, noItemsFoundText, binding_toolbarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
