/*
 * Exposes the views of a camera screen as final fields: a Fotoapparat CameraView, a
 * ContentLoadingProgressBar, an EditText, an ImageButton, a TextView, a Guideline, nine ImageViews
 * and a ConstraintLayout named root. It declares no model variable and no setter, so no data flows
 * through it. A concrete subclass resolves the views and passes them in, and the constructor only
 * stores them. Callers then read the fields directly to wire clicks and content.
 */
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

public abstract class CameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurredBg;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final TextView flashNotification;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageDestroy;

  @NonNull
  public final ImageView imageRotate;

  /**
   * ContentLoadingProgressBar delays its show and hide calls, so a short load does not make the
   * indicator flash.
   */
  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final ImageView photoTaken;

  @NonNull
  public final ImageView imageChooserButton;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final EditText subtitleInput;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final ImageView take;

  @NonNull
  public final ImageView overlay;

  /**
   * This view is passed separately from _root, which goes only to the superclass.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view arguments follow the field order one for one. Nine of them are ImageViews, so
   * swapping two still compiles but stores the wrong view in a field.
   */
  protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurredBg, CameraView camera, ImageView flashButton, TextView flashNotification,
      Guideline guideline, ImageView imageDestroy, ImageView imageRotate,
      ContentLoadingProgressBar loading, ImageView photoTaken, ImageView imageChooserButton,
      ImageButton send, EditText subtitleInput, ImageView rotateButton,
      ImageView take, ImageView overlay, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurredBg = blurredBg;
    this.camera = camera;
    this.flashButton = flashButton;
    this.flashNotification = flashNotification;
    this.guideline = guideline;
    this.imageDestroy = imageDestroy;
    this.imageRotate = imageRotate;
    this.loading = loading;
    this.photoTaken = photoTaken;
    this.imageChooserButton = imageChooserButton;
    this.send = send;
    this.subtitleInput = subtitleInput;
    this.rotateButton = rotateButton;
    this.take = take;
    this.overlay = overlay;
    this.root = root;
  }
}
