package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import io.fotoapparat.view.CameraView;

/**
 * Camera screen holder with no view model. All sixteen views are exposed as final fields, and
 * nothing here binds data to them.
 */
public abstract class CameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView focusIndicator;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView captureIcon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView overlay;

  /**
   * This root is whatever ConstraintLayout is passed in, and it need not be the view given as
   * _root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Arguments are positional. Nine ImageViews, thumbnail through overlay, share a type, so
   * swapping two compiles but wires the wrong view.
   */
  protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, CameraView cameraView, ImageView flashButton, TextView label,
      Guideline guideline, ImageView switchButton, ImageView focusIndicator,
      ContentLoadingProgressBar progressBar, ImageView captureButton, ImageView captureIcon,
      ImageButton closeButton, EditText inputField, ImageView rotateButton,
      ImageView galleryButton, ImageView overlay, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.cameraView = cameraView;
    this.flashButton = flashButton;
    this.label = label;
    this.guideline = guideline;
    this.switchButton = switchButton;
    this.focusIndicator = focusIndicator;
    this.progressBar = progressBar;
    this.captureButton = captureButton;
    this.captureIcon = captureIcon;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.rotateButton = rotateButton;
    this.galleryButton = galleryButton;
    this.overlay = overlay;
    this.root = root;
  }
}
