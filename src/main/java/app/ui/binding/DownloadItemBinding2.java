/*
 * Wraps one inflated download row, giving callers typed final fields for its buttons, image, texts
 * and two progress views. inflate creates the row and defers to bind. bind looks up nine children
 * by id in a fixed order, casts each to its class and passes them with the root to the private
 * constructor. The root is stored twice, as rootView for getRoot and as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.widget.PieProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dragButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final PieProgressView pieProgress;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DownloadItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dragButton, @NonNull Guideline endGuideline,
      @NonNull ShapeableImageView itemImage, @NonNull FrameLayout moreButton,
      @NonNull PieProgressView pieProgress, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView statusLabel,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.dragButton = dragButton;
    this.endGuideline = endGuideline;
    this.itemImage = itemImage;
    this.moreButton = moreButton;
    this.pieProgress = pieProgress;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.statusLabel = statusLabel;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so the returned view is its own root. When attachToParent is
    // true it is added to parent afterwards, and bind runs in both cases.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block carries
    // exactly the absent view to the exception code below. With drag_button, end_guideline_dl and
    // item_image present but more_button absent, the message names more_button and later views are
    // never searched.
    missingId: {
      id = R.id.drag_button;
      FrameLayout dragButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragButton == null) {
        break missingId;
      }

      id = R.id.end_guideline_dl;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.more_button;
      FrameLayout moreButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.pie_progress;
      // The casts assume the layout's classes. A child with the right id but another class raises
      // ClassCastException here rather than the missing-view exception.
      PieProgressView pieProgress = (PieProgressView) ViewBindings.findChildViewById(rootView, id);
      if (pieProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. This step never breaks out and leaves id at
      // progress_bar's value.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.status_label;
      TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Resolved through the player library's R class rather than the app's, so the title child
      // must carry that id.
      id = com.bitmovin.player.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DownloadItemBinding2((ConstraintLayout) rootView, dragButton, endGuideline,
          itemImage, moreButton, pieProgress, progressBar, rootLayout, statusLabel, subtitle, title);
    }
    // getResourceName gives a name of the form package:type/entry, which is appended to the fixed
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
