/*
 * Binds a small text block layout rooted in a ConstraintLayout, exposing a title text, a
 * description text and a LinearLayout text container. The only entry point is a bind method with
 * no inflate companion, and it fails on the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class TextBlockBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView descriptionText;

  @NonNull public final LinearLayout textContainer;

  @NonNull public final TextView titleText;

  private TextBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
      @NonNull LinearLayout textContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBlockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The title id comes from a different package than description and text_container, so the
      // layout must use that exact id or bind throws here.
      id = com.bitmovin.player.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed. The root cast comes last, so a root that is
      // not a ConstraintLayout passes every check and then throws ClassCastException.
      return new TextBlockBinding((ConstraintLayout) rootView, descriptionText, textContainer,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
