/*
 * Binds a player button item: a LinearLayout root holding an icon, a main label, a second label
 * and a circular progress indicator. inflate builds the item from the app's item_player_button
 * layout and then calls bind. bind finds each child by ID, reuses the root as rootLayout, and
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

@SuppressWarnings("checkstyle:all")
public final class PlayerButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon for the player button
   */
  @NonNull
  public final ImageView icon;

  /**
   * The label for the player button
   */
  @NonNull
  public final TextView label;

  /**
   * The progress bar
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * The same object as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A second label for the player button
   */
  @NonNull
  public final TextView secondLabel;

  private PlayerButtonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull CircularProgressIndicator progressBar,
      @NonNull LinearLayout rootLayout, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The imported R here is the player library's class, so the icon ID comes from that library.
      // The lookups that follow, and the layout in inflate, use the fully qualified app R class
      // instead.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = nl.obleria.npo.luister.R.id.progress_bar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step cannot trigger the missing-view
      // path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = nl.obleria.npo.luister.R.id.second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new PlayerButtonItemBinding((LinearLayout) rootView, icon, label, progressBar,
          rootLayout, secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the item with attachToRoot false so that parent supplies its layout parameters. The
   * item is added to parent only when attachToParent is true, and is then bound.
   */
  @NonNull
  public static PlayerButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_player_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
