/*
 * Binds a radio station tile whose ConstraintLayout root holds a ShapeableImageView exposed as
 * rootLayout and an ImageView for the station logo. inflate loads item_home_radio_station and
 * hands its root to bind, and bind fails with the name of the first required child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRadioStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView rootLayout;

  @NonNull
  public final ImageView stationLogo;

  private ItemHomeRadioStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView rootLayout, @NonNull ImageView stationLogo) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.stationLogo = stationLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be generated for the root, while false keeps the
    // return value the item's own root, which bind expects.
    View root = inflater.inflate(R.layout.item_home_radio_station, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRadioStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_layout;
      ShapeableImageView rootLayout = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.station_logo;
      ImageView stationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stationLogo == null) {
        break missingId;
      }

      // rootLayout is a child found by id, not the root; only rootView, cast here, is returned by
      // getRoot().
      return new ItemHomeRadioStationBinding((ConstraintLayout) rootView, rootLayout, stationLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
