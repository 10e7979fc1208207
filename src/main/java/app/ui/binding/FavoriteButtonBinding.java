/*
 * Wraps a layout whose root view is itself the FavoriteButton, so the root and the favoriteButton
 * field always refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.obleria.npo.luister.podcast.detail.FavoriteButton;

@SuppressWarnings("checkstyle:all")
public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final FavoriteButton rootView;

  @NonNull
  public final FavoriteButton favoriteButton;

  private FavoriteButtonBinding(@NonNull FavoriteButton rootView,
      @NonNull FavoriteButton favoriteButton) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
  }

  @NonNull
  @Override
  public FavoriteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation and throws NullPointerException with the
    // message "rootView". A root of any type other than FavoriteButton fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FavoriteButton favoriteButton = (FavoriteButton) rootView;

    return new FavoriteButtonBinding((FavoriteButton) rootView, favoriteButton);
  }
}
