/*
 * Exposes the views of a no-internet message block under a ConstraintLayout root: a title, a body
 * text, a try-again button and a go-to-downloads button. The coordinator, filter list and list
 * screen bindings call its bind on their included no_internet_view. A layout missing any of the
 * four IDs therefore makes those screens fail to bind as well. bind looks the buttons and texts up
 * in order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.obleria.npo.luister.R;

@SuppressWarnings("checkstyle:all")
public final class NoInternetBinding implements ViewBinding {
  /**
   * The root view of this class
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button to go to downloads
   */
  @NonNull
  public final Button goToDownloadsButton;

  /**
   * The no internet text
   */
  @NonNull
  public final TextView noInternetText;

  /**
   * The no internet title
   */
  @NonNull
  public final TextView noInternetTitle;

  /**
   * The button to try again
   */
  @NonNull
  public final Button tryAgainButton;

  private NoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToDownloadsButton, @NonNull TextView noInternetText,
      @NonNull TextView noInternetTitle, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.goToDownloadsButton = goToDownloadsButton;
    this.noInternetText = noInternetText;
    this.noInternetTitle = noInternetTitle;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both buttons are cast to Button and both texts to TextView, so the matching views in the
   * layout must be those types or subclasses of them. A view of another type throws
   * ClassCastException at the cast, before the null check is reached.
   */
  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_to_downloads_button;
      Button goToDownloadsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToDownloadsButton == null) {
        break missingId;
      }

      id = R.id.no_internet_text;
      TextView noInternetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.no_internet_title;
      TextView noInternetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetTitle == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new NoInternetBinding((ConstraintLayout) rootView, goToDownloadsButton, noInternetText,
          noInternetTitle, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
