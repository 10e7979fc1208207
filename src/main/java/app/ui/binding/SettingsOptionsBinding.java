/*
 * Binds a settings options screen, given its root, to a description text, a RadioGroup of options
 * and a nested toolbar binding. bind looks up the three children in order and wraps the toolbar
 * holder with TitleToolbarBinding.bind. It then casts the root to ConstraintLayout, or throws an
 * exception naming the first ID that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

@SuppressWarnings("unused")
public final class SettingsOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionDescription;

  @NonNull
  public final RadioGroup settingsOptions;

  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  private SettingsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionDescription, @NonNull RadioGroup settingsOptions,
      @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.optionDescription = optionDescription;
    this.settingsOptions = settingsOptions;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs only after all three lookups succeed.
   */
  @NonNull
  public static SettingsOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.option_description;
      TextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.settings_options;
      RadioGroup settingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptions == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbarHolder field keeps this nested binding rather than the holder view.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      return new SettingsOptionsBinding((ConstraintLayout) rootView, optionDescription,
          settingsOptions, binding_toolbarHolder);
    }
    // For example, if settings_options is absent, option_description is found first, id then holds
    // R.id.settings_options, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
