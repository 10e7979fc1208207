/*
 * Binds the played-tracks screen. bind runs eleven id lookups under a ConstraintLayout root and
 * wraps two of the found views in nested bindings, a BottomSheetToolbarBinding and a
 * NoInternetBinding. The rest stay as typed views: the track list, the swipe-refresh container,
 * the loading spinner, a guideline, the empty-result text and the date picker icon, text and touch
 * area. There is no inflate method, so a caller must already have the view tree. The first missing
 * id stops the lookups and becomes the message of a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding.
 */
public final class PlayedTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id bottom_sheet_toolbar; the field name differs from that id, which
   * is the id to look for in the layout.
   */
  @NonNull
  public final BottomSheetToolbarBinding filterToolbar;

  @NonNull
  public final CircularProgressIndicator loadingSpinner;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout dateTouchArea;

  @NonNull
  public final Guideline spinnerGuideline;

  /**
   * A nested binding rather than a view, built from the view with id no_internet_view.
   */
  @NonNull
  public final NoInternetBinding noInternet;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView playedTracksList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout topToolbar;

  private PlayedTracksBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetToolbarBinding filterToolbar,
      @NonNull CircularProgressIndicator loadingSpinner, @NonNull ImageView dateIcon,
      @NonNull TextView dateText, @NonNull LinearLayout dateTouchArea,
      @NonNull Guideline spinnerGuideline, @NonNull NoInternetBinding noInternet,
      @NonNull TextView noItemsText, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView playedTracksList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout topToolbar) {
    this.rootView = rootView;
    this.filterToolbar = filterToolbar;
    this.loadingSpinner = loadingSpinner;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.dateTouchArea = dateTouchArea;
    this.spinnerGuideline = spinnerGuideline;
    this.noInternet = noInternet;
    this.noItemsText = noItemsText;
    this.mainLayout = mainLayout;
    this.playedTracksList = playedTracksList;
    this.swipeRefresh = swipeRefresh;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayedTracksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run from bottom_sheet_toolbar to top_toolbar, and the first one returning null ends
    // the block. For example, with only top_toolbar absent, all ten earlier lookups and both
    // nested binds run before the exception names top_toolbar.
    missingId: {
      id = R.id.bottom_sheet_toolbar;
      View filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }
      BottomSheetToolbarBinding binding_filterToolbar = BottomSheetToolbarBinding.bind(filterToolbar);

      id = R.id.central_loading_spinner;
      CircularProgressIndicator loadingSpinner = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.date_picker_icon;
      ImageView dateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_picker_selected_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_picker_touch_area;
      LinearLayout dateTouchArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateTouchArea == null) {
        break missingId;
      }

      id = R.id.guideline_spinner;
      Guideline spinnerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (spinnerGuideline == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      // Found as a plain View and handed to NoInternetBinding.bind below, which builds the nested
      // binding from it.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternet = NoInternetBinding.bind(noInternet);

      id = R.id.no_items_found_text;
      TextView noItemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      // Cast after eight lookups; a wrong-type root fails here with a ClassCastException only if
      // those eight children were found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.played_tracks_list;
      RecyclerView playedTracksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playedTracksList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      LinearLayout topToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. TextViews, LinearLayouts and the two
      // nested bindings sit in fixed slots, so reordering same-typed ones would compile but
      // misassign fields.
      return new PlayedTracksBinding((ConstraintLayout) rootView, binding_filterToolbar,
          loadingSpinner, dateIcon, dateText, dateTouchArea, spinnerGuideline, binding_noInternet,
          noItemsText, mainLayout, playedTracksList, swipeRefresh, topToolbar);
    }
    // The id kept from the failed lookup is resolved to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
