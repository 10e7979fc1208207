/*
 * Binds the login screen layout rooted in a ConstraintLayout. It holds three guidelines, three
 * description texts, the login and register buttons, a scroll view, and a toolbar holder wrapped
 * in its own TitleToolbarBinding. bind is the sole entry point and has no inflate companion, so
 * the caller inflates the layout first and passes the root. Lookups run in field order. The first
 * absent child ends the labeled block, and the code after it throws a NullPointerException naming
 * that child's resource; otherwise all ten references go to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.luister.R;

public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomImageGuideline;

  @NonNull
  public final TextView description0;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Holds the nested binding for the toolbar_holder child, not the raw view. bind creates it by
   * passing the found view to TitleToolbarBinding.bind.
   */
  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  private LoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomImageGuideline, @NonNull TextView description0,
      @NonNull TextView description1, @NonNull TextView description2,
      @NonNull Guideline endGuideline, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton registerButton, @NonNull ScrollView scrollView,
      @NonNull Guideline startGuideline, @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.bottomImageGuideline = bottomImageGuideline;
    this.description0 = description0;
    this.description1 = description1;
    this.description2 = description2;
    this.endGuideline = endGuideline;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.startGuideline = startGuideline;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottom_image_guideline;
      // Guidelines are looked up like any other child, so each of the three must exist under the
      // root with its exact id.
      Guideline bottomImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageGuideline == null) {
        break missingId;
      }

      id = R.id.description_0_text;
      TextView description0 = ViewBindings.findChildViewById(rootView, id);
      if (description0 == null) {
        break missingId;
      }

      id = R.id.description_1_text;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description_2_text;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      // This guideline id, like the start one, carries a _login suffix that the field name lacks.
      // Renaming the layout id means changing the constant here, not the field.
      id = R.id.end_guideline_login;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_guideline_login;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Looked up as a plain View because only its nested binding is kept. Its concrete type is
      // left to TitleToolbarBinding.bind.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore passes all checks and fails with ClassCastException at this
      // point.
      return new LoginScreenBinding((ConstraintLayout) rootView, bottomImageGuideline,
          description0, description1, description2, endGuideline, loginButton, registerButton,
          scrollView, startGuideline, binding_toolbarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
