/*
 * Wraps one inflated download-edit row so callers reach its seven child views through final fields
 * instead of repeated lookups. inflate builds the row from its layout and passes the root to bind.
 * bind finds each required child by id, casts it to its widget type and hands everything to the
 * private constructor. The root doubles as rootLayout, since the layout's root is itself that
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedButton;

  @NonNull
  public final FrameLayout dragButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DownloadEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedButton, @NonNull FrameLayout dragButton,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView itemImage,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkedButton = checkedButton;
    this.dragButton = dragButton;
    this.guidelineEnd = guidelineEnd;
    this.itemImage = itemImage;
    this.rootLayout = rootLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's own root rather than the parent. A
    // non-null parent still supplies matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_download_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadEditItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // missing. If checked_button is found but drag_button is not, the message names drag_button.
    // Only the first missing view in this order is reported.
    missingId: {
      id = R.id.checked_button;
      ImageView checkedButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkedButton == null) {
        break missingId;
      }

      id = R.id.drag_button;
      FrameLayout dragButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragButton == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root itself is this view, so there is no lookup and id stays unchanged. A root of
      // another class fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id comes from the player library's R class, not the app's, so the title child must
      // carry that id.
      id = com.bitmovin.player.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DownloadEditItemBinding((ConstraintLayout) rootView, checkedButton, dragButton,
          guidelineEnd, itemImage, rootLayout, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
