/*
 * Inflates or wraps the item_podcast_category_header layout and exposes its required header
 * TextView. inflate builds the tree, adds it to parent when asked, then hands the root to bind.
 * bind throws NullPointerException naming the id if header is missing, and ClassCastException if
 * the root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.obleria.npo.luister.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  private CategoryHeaderBinding(ConstraintLayout rootView, TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CategoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets parent supply layout params, while addView does
    // the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_podcast_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryHeaderBinding bind(View view) {
    TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
    if (header == null) {
      String missingId = view.getResources().getResourceName(R.id.header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CategoryHeaderBinding((ConstraintLayout) view, header);
  }
}
