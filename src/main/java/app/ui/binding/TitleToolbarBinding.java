/*
 * Binds a title toolbar. bind finds five children under the root: a logo ImageView, an end
 * MaterialButton, a MaterialTextView title, a MaterialToolbar and a TopCropImageView background.
 * It stores them with the root in one immutable object. There is no inflate method, and the root
 * is only cast to ConstraintLayout when the instance is built, after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.extensions.TopCropImageView;

/**
 * A view binding class generated using ViewBinding.
 */
public final class TitleToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton endButton;

  /**
   * Found under id title_toolbar, while the toolbar field below uses id toolbar from the player
   * library's R class, so the field and id names don't line up one to one.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TopCropImageView toolbarBackground;

  private TitleToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull MaterialButton endButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull TopCropImageView toolbarBackground) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.endButton = endButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in the order logo_image_view, text_button_end, title_toolbar, toolbar,
    // toolbar_background. If the logo is present but text_button_end is absent, the exception
    // names text_button_end and the later three are never searched.
    missingId: {
      id = R.id.logo_image_view;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_button_end;
      MaterialButton endButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id comes from the player library's R class, so the layout's toolbar must use that id
      // rather than one defined by the app.
      id = com.bitmovin.player.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      TopCropImageView toolbarBackground = (TopCropImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type passes all five lookups and
      // then fails with a ClassCastException.
      return new TitleToolbarBinding((ConstraintLayout) rootView, logoImage, endButton, titleText,
          toolbar, toolbarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
