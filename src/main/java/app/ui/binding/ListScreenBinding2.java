/*
 * Binds a list screen's view tree, given its root, to typed fields. Some fields are plain views
 * such as the RecyclerView, loader and play controls, and others are nested bindings for included
 * sub-layouts. bind looks up each required child under the root; when it finds an included holder,
 * it wraps that holder right away with the sub-layout's own bind and then continues. If any lookup
 * returns null, bind throws an exception naming that ID and builds nothing. Otherwise it casts the
 * root to ConstraintLayout and calls the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.obleria.npo.luister.R;

@SuppressWarnings("unused")
public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the nested binding built from the view found under classical_concert_info_holder; the
   * field name drops the holder suffix of the ID.
   */
  @NonNull
  public final RecordingDetailsBinding classicalConcertInfo;

  @NonNull
  public final CoordinatorLayout contentWrapper;

  @NonNull
  public final ShowHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * noInternetNotification and noInternetView share the NoInternetBinding type, but each is built
   * from its own holder view, no_internet_notification and no_internet_view respectively.
   */
  @NonNull
  public final NoInternetBinding noInternetNotification;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final ImageView playAllButton;

  @NonNull
  public final TextView playAllText;

  @NonNull
  public final LinearLayout playViews;

  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  /**
   * Private, so the only instances are those bind creates after every required view has been
   * found.
   */
  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecordingDetailsBinding classicalConcertInfo,
      @NonNull CoordinatorLayout contentWrapper, @NonNull ShowHeaderBinding header,
      @NonNull RecyclerView list, @NonNull ContentLoadingProgressBar loader,
      @NonNull NoInternetBinding noInternetNotification, @NonNull NoInternetBinding noInternetView,
      @NonNull TextView noItemsFoundText, @NonNull ImageView playAllButton,
      @NonNull TextView playAllText, @NonNull LinearLayout playViews,
      @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classicalConcertInfo = classicalConcertInfo;
    this.contentWrapper = contentWrapper;
    this.header = header;
    this.list = list;
    this.loader = loader;
    this.noInternetNotification = noInternetNotification;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.playAllButton = playAllButton;
    this.playAllText = playAllText;
    this.playViews = playViews;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast runs only after every lookup succeeds, so a
   * wrong root type gives ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed.
    missingId: {
      // The field appBar is found under appbar_layout, and several other field names also differ
      // from their IDs, so renaming an ID in the layout means changing the matching line here.
      id = R.id.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.classical_concert_info_holder;
      // Fetched as a plain View; only the nested binding built from it on the next lines is kept.
      View classicalConcertInfo = ViewBindings.findChildViewById(rootView, id);
      if (classicalConcertInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, in the same order as the fields are
      // declared.
      RecordingDetailsBinding binding_classicalConcertInfo = RecordingDetailsBinding.bind(classicalConcertInfo);

      id = R.id.content_wrapper;
      CoordinatorLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ShowHeaderBinding binding_header = ShowHeaderBinding.bind(header);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_internet_notification;
      View noInternetNotification = ViewBindings.findChildViewById(rootView, id);
      if (noInternetNotification == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetNotification = NoInternetBinding.bind(noInternetNotification);

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_items_found_text;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.play_all_button;
      ImageView playAllButton = ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.play_all_text;
      TextView playAllText = ViewBindings.findChildViewById(rootView, id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.play_views;
      LinearLayout playViews = ViewBindings.findChildViewById(rootView, id);
      if (playViews == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      // The argument order must match the private constructor. Both NoInternetBinding values have
      // the same type, so swapping them still compiles but points each field at the other holder.
      return new ListScreenBinding2((ConstraintLayout) rootView, appBar,
          binding_classicalConcertInfo, contentWrapper, binding_header, list, loader,
          binding_noInternetNotification, binding_noInternetView, noItemsFoundText, playAllButton,
          playAllText, playViews, binding_toolbarHolder);
    }
    // The break skips the return. getResourceName turns the ID that failed into its
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
