/*
 * Binds an inflated layout whose root is a CardView holding one required text view. bind finds
 * that text by id and returns the binding, or throws naming the id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoInternetBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final CardView cardView;

  private NoInternetBinding2(@NonNull CardView rootView, @NonNull TextView noInternetText,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.noInternetText = noInternetText;
    this.cardView = cardView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.no_internet_text;
      TextView noInternetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      // The root is cast rather than searched for. The same object is passed as both rootView and
      // cardView, so getRoot() and cardView always refer to one view.
      CardView cardView = (CardView) rootView;

      return new NoInternetBinding2(cardView, noInternetText, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
