/*
 * Binds a favorite card layout whose root is a MaterialCardView. Nine children are looked up by id
 * under the root, and the root itself is exposed twice, as getRoot and as rootCardView. inflate
 * creates the card from item_favorite and hands it to bind. bind checks the children in a fixed
 * order and either builds the binding through the private constructor or throws with the resource
 * name of the first missing child. Callers therefore get either every field set or an exception,
 * never a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView checkedButton;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final TextView dot;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout moreButton;

  /**
   * This is the same object as rootView, set by casting the root rather than by lookup.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  private FavoriteItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView checkedButton, @NonNull ConstraintLayout contentWrapper,
      @NonNull TextView dot, @NonNull ShapeableImageView image, @NonNull FrameLayout moreButton,
      @NonNull MaterialCardView rootCardView, @NonNull TextView txtNew,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.checkedButton = checkedButton;
    this.contentWrapper = contentWrapper;
    this.dot = dot;
    this.image = image;
    this.moreButton = moreButton;
    this.rootCardView = rootCardView;
    this.txtNew = txtNew;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.checked_button;
      ImageView checkedButton = ViewBindings.findChildViewById(rootView, id);
      if (checkedButton == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // This id comes from a different package than the others. The image child must carry that
      // exact id in the layout for the lookup to succeed.
      id = com.bitmovin.player.R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_button;
      FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root is cast here, between the moreButton and txtNew lookups. A root of any other type
      // throws ClassCastException before the remaining four lookups run.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.txt_new;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new FavoriteItemBinding((MaterialCardView) rootView, checkedButton, contentWrapper, dot,
          image, moreButton, rootCardView, txtNew, txtSubtitle, txtTitle, txtType);
    }
    // Reached only by a break, with id still naming the failed lookup. If txt_title were absent,
    // the message would end with a string of the form package:id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attachment happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
