/*
 * Binds one speed-controller item whose root is a MaterialCardView holding a TextView with id
 * value_text_view. inflate creates the speed_controller_ball_item layout and then calls bind,
 * which casts the root and looks up that text view. A missing text view raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding for the layout resource with ID speed_controller_ball_item.xml
 */
public final class SpeedControllerBallItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView valueText;

  private SpeedControllerBallItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedControllerBallItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root cast comes before the lookup, so a root that is not a MaterialCardView fails with
      // a ClassCastException before the text view is searched for.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.value_text_view;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new SpeedControllerBallItemBinding((MaterialCardView) rootView, cardView, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SpeedControllerBallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then attaches by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.speed_controller_ball_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
