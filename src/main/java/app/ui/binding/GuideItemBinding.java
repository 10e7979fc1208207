/*
 * Binds one guide item row. bind finds seven children under the root: a FrameLayout, a
 * ShapeableImageView and five TextViews. It fails fast with a NullPointerException naming the
 * first absent id. inflate creates the item_guide layout detached, optionally adds it to the
 * parent, and then hands the root to bind, so inflated and existing views go through the same
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nl.obleria.npo.luister.R;

/**
 * A view binding class generated using ViewBinding for the layout resource with ID item_guide.xml
 */
public final class GuideItemBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is only cast to ConstraintLayout in the constructor call at
   * the end of bind, after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout categoryParent;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView broadcaster;

  @NonNull
  public final TextView presentedBy;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private GuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout categoryParent, @NonNull ShapeableImageView image,
      @NonNull TextView tag, @NonNull TextView broadcaster, @NonNull TextView presentedBy,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryParent = categoryParent;
    this.image = image;
    this.tag = tag;
    this.broadcaster = broadcaster;
    this.presentedBy = presentedBy;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each step writes its id into id before searching, so when a break leaves the block, id still
    // holds the id that was not found. For example, a row that has category_parent, image, tag,
    // txt_broadcaster and txt_presentedBy but lacks txt_time reports txt_time, and txt_title is
    // never looked up.
    missingId: {
      id = R.id.category_parent;
      FrameLayout categoryParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryParent == null) {
        break missingId;
      }

      // This id comes from the player library's R class rather than the app's, so the layout's
      // image view must carry that exact id for the lookup to succeed.
      id = com.bitmovin.player.R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.txt_broadcaster;
      TextView broadcaster = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (broadcaster == null) {
        break missingId;
      }

      id = R.id.txt_presentedBy;
      TextView presentedBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presentedBy == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup above and only fails here, with
      // a ClassCastException rather than the missing-view exception.
      return new GuideItemBinding((ConstraintLayout) rootView, categoryParent, image, tag,
          broadcaster, presentedBy, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so the parent can still supply layout
    // parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
