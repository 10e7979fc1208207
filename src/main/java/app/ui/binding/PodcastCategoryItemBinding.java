/*
 * Wraps a podcast category list item made of a disclosure indicator image and a category title,
 * either by inflating the item layout or by binding an existing view. inflate always ends in bind,
 * so both paths share the same missing-view check and the same NullPointerException naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class PodcastCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final TextView podcastCategoryTitle;

  private PodcastCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureIndicator, @NonNull TextView podcastCategoryTitle) {
    this.rootView = rootView;
    this.disclosureIndicator = disclosureIndicator;
    this.podcastCategoryTitle = podcastCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only so that layout params can be derived from it, and the
   * view is attached by hand afterwards. parent must be non-null when attachToParent is true, or
   * addView fails with NullPointerException.
   */
  @NonNull
  public static PodcastCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_podcast_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.podcast_category_title;
      TextView podcastCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastCategoryTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PodcastCategoryItemBinding((ConstraintLayout) rootView, disclosureIndicator,
          podcastCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
