/*
 * Wraps one inflated search-result row. inflate builds the row and passes it to bind, which finds
 * eight children by id, casts each to its class and stores them through the private constructor,
 * with the root reused as parentLayout. The imported R is the player library's class, so
 * unqualified ids resolve there while app resources are written fully qualified. Which class an id
 * comes from decides whether the lookup can match the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitmovin.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageHolder;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView openDetailsButton;

  @NonNull
  public final FrameLayout openDetailsButtonContainer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeAndDuration;

  private SearchResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull CardView imageHolder, @NonNull ImageView moreButton,
      @NonNull ImageView openDetailsButton, @NonNull FrameLayout openDetailsButtonContainer,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView typeAndDuration) {
    this.rootView = rootView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.moreButton = moreButton;
    this.openDetailsButton = openDetailsButton;
    this.openDetailsButtonContainer = openDetailsButtonContainer;
    this.parentLayout = parentLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.typeAndDuration = typeAndDuration;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference is fully qualified because the unqualified R here is the player
    // library's. Inflating detached returns the row root, which is attached to parent only when
    // asked.
    View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Unqualified, so this is the player library's image id; the row's image child must carry
      // that id for the lookup to succeed.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // From here on the ids are the app's own, except title below.
      id = nl.obleria.npo.luister.R.id.image_holder;
      CardView imageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.more_button;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.open_details_button;
      ImageView openDetailsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openDetailsButton == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.open_details_button_container;
      FrameLayout openDetailsButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (openDetailsButtonContainer == null) {
        break missingId;
      }

      // The root is reused as parentLayout with no lookup, so id still holds
      // open_details_button_container's value until subtitle replaces it. A root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = nl.obleria.npo.luister.R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Like image, title resolves through the player library's R.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.type_and_duration;
      TextView typeAndDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeAndDuration == null) {
        break missingId;
      }

      return new SearchResultItemBinding((ConstraintLayout) rootView, image, imageHolder,
          moreButton, openDetailsButton, openDetailsButtonContainer, parentLayout, subtitle, title,
          typeAndDuration);
    }
    // id is whichever lookup came back null first. For example, a row lacking only
    // type_and_duration passes seven checks and reports type_and_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
