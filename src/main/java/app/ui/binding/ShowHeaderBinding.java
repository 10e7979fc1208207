/*
 * Binds the header of a show page. It holds a data wrapper with a main image, title, subtitle and
 * optional subtitle texts, a read-more description view, a nested favorite button binding, and a
 * filter/sort bar with a spinner. bind checks ten children under the ConstraintLayout root in a
 * fixed order and builds the favorite binding as soon as its holder is found. Any absent child
 * stops the chain and is reported by resource name in a NullPointerException, so a returned header
 * has no null fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.ReadMoreTextView;
import nl.obleria.npo.luister.util.bottomsheet_spinner.BottomSheetSpinner;

public final class ShowHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout dataWrapper;

  /**
   * Binding of the included favorite button layout, not the holder view itself.
   */
  public final FavoriteButtonBinding favoriteChipHolder;

  public final ShapeableImageView mainImage;

  /**
   * Required despite its name: bind throws if the layout lacks this view.
   */
  public final TextView optionalSubtitleTextView;

  public final ReadMoreTextView readMoreTextView;

  public final BottomSheetSpinner spinner;

  public final FrameLayout spinnerWrapper;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  public final ConstraintLayout topFilterSortBar;

  private ShowHeaderBinding(ConstraintLayout rootView, ConstraintLayout dataWrapper,
      FavoriteButtonBinding favoriteChipHolder, ShapeableImageView mainImage,
      TextView optionalSubtitleTextView, ReadMoreTextView readMoreTextView,
      BottomSheetSpinner spinner, FrameLayout spinnerWrapper, TextView subtitleTextView,
      TextView titleTextView, ConstraintLayout topFilterSortBar) {
    this.rootView = rootView;
    this.dataWrapper = dataWrapper;
    this.favoriteChipHolder = favoriteChipHolder;
    this.mainImage = mainImage;
    this.optionalSubtitleTextView = optionalSubtitleTextView;
    this.readMoreTextView = readMoreTextView;
    this.spinner = spinner;
    this.spinnerWrapper = spinnerWrapper;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.topFilterSortBar = topFilterSortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Left early with id set to the first view that is missing.
    missingId: {
      id = R.id.data_wrapper;
      ConstraintLayout dataWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.favorite_chip_holder;
      View favoriteChipHolder = ViewBindings.findChildViewById(rootView, id);
      if (favoriteChipHolder == null) {
        break missingId;
      }
      // A missing child inside the favorite layout throws from FavoriteButtonBinding.bind here,
      // before main_image and the later ids are checked.
      FavoriteButtonBinding binding_favoriteChipHolder = FavoriteButtonBinding.bind(favoriteChipHolder);

      id = R.id.main_image;
      ShapeableImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.optional_subtitle_text_view;
      TextView optionalSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionalSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.read_more_textview;
      // If the view under this id is not a ReadMoreTextView, this fails with ClassCastException
      // instead of the missing-view message.
      ReadMoreTextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = com.bitmovin.player.R.id.spinner;
      BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerWrapper;
      FrameLayout spinnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWrapper == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_filter_sort_bar;
      ConstraintLayout topFilterSortBar = ViewBindings.findChildViewById(rootView, id);
      if (topFilterSortBar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the header root is not a ConstraintLayout.
      return new ShowHeaderBinding((ConstraintLayout) rootView, dataWrapper,
          binding_favoriteChipHolder, mainImage, optionalSubtitleTextView, readMoreTextView,
          spinner, spinnerWrapper, subtitleTextView, titleTextView, topFilterSortBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
