/*
 * Binds an already inflated account settings view tree to typed fields, so callers reach each
 * child without doing their own ID lookups. Callers pass the root to bind. It looks up each
 * required child by ID in a fixed order, wraps the toolbar holder in a nested TitleToolbarBinding,
 * and hands everything to the private constructor. The root must be a ConstraintLayout and every
 * child must be present, or bind throws before any instance exists. After that the binding only
 * hands out references through its final fields and getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

/**
 * Every field is final and assigned once in the constructor, so a binding never changes which
 * views it refers to.
 */
@SuppressWarnings("unused")
public final class AccountSettingsBinding2 implements ViewBinding {
  /**
   * The root in its concrete type; it stays private and is reached through getRoot, which
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountDataGroup;

  @NonNull
  public final AppCompatImageView accountDataImage;

  @NonNull
  public final TextView accountDataText;

  @NonNull
  public final ConstraintLayout accountGroupCard;

  /**
   * A separate view from versionNumber: this one is looked up under app_version_text, while
   * versionNumber comes from version_number.
   */
  @NonNull
  public final TextView appVersionText;

  /**
   * Guidelines and the barrier position other views and draw nothing, yet bind still requires
   * them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout loginGroup;

  @NonNull
  public final AppCompatImageView loginImage;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ConstraintLayout logoutGroup;

  @NonNull
  public final AppCompatImageView logoutImage;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final View logoutTopDivider;

  @NonNull
  public final ConstraintLayout settingsGroup;

  @NonNull
  public final AppCompatImageView settingsImage;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final Barrier settingsTopBarrier;

  @NonNull
  public final View settingsTopDivider;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Holds the nested binding that TitleToolbarBinding.bind built from the view found under
   * toolbar_holder, not that holder view itself.
   */
  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  @NonNull
  public final AppCompatTextView versionNumber;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null; the parameter order must match the call at the end of bind.
   */
  private AccountSettingsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountDataGroup, @NonNull AppCompatImageView accountDataImage,
      @NonNull TextView accountDataText, @NonNull ConstraintLayout accountGroupCard,
      @NonNull TextView appVersionText, @NonNull Guideline endGuideline,
      @NonNull ConstraintLayout loginGroup, @NonNull AppCompatImageView loginImage,
      @NonNull TextView loginText, @NonNull ConstraintLayout logoutGroup,
      @NonNull AppCompatImageView logoutImage, @NonNull TextView logoutText,
      @NonNull View logoutTopDivider, @NonNull ConstraintLayout settingsGroup,
      @NonNull AppCompatImageView settingsImage, @NonNull TextView settingsText,
      @NonNull Barrier settingsTopBarrier, @NonNull View settingsTopDivider,
      @NonNull Guideline startGuideline, @NonNull TitleToolbarBinding toolbarHolder,
      @NonNull AppCompatTextView versionNumber) {
    this.rootView = rootView;
    this.accountDataGroup = accountDataGroup;
    this.accountDataImage = accountDataImage;
    this.accountDataText = accountDataText;
    this.accountGroupCard = accountGroupCard;
    this.appVersionText = appVersionText;
    this.endGuideline = endGuideline;
    this.loginGroup = loginGroup;
    this.loginImage = loginImage;
    this.loginText = loginText;
    this.logoutGroup = logoutGroup;
    this.logoutImage = logoutImage;
    this.logoutText = logoutText;
    this.logoutTopDivider = logoutTopDivider;
    this.settingsGroup = settingsGroup;
    this.settingsImage = settingsImage;
    this.settingsText = settingsText;
    this.settingsTopBarrier = settingsTopBarrier;
    this.settingsTopDivider = settingsTopDivider;
    this.startGuideline = startGuideline;
    this.toolbarHolder = toolbarHolder;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose fields point at views inside rootView. rootView must be a
   * ConstraintLayout, and the cast runs only at the return, so a wrong root type throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static AccountSettingsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path below. The
    // label and the String declared after it can share the name missingId because Java keeps
    // labels in their own namespace.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the ID whose view
      // was not found.
      id = R.id.account_data_group;
      ConstraintLayout accountDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountDataGroup == null) {
        break missingId;
      }

      id = R.id.account_data_image;
      AppCompatImageView accountDataImage = ViewBindings.findChildViewById(rootView, id);
      if (accountDataImage == null) {
        break missingId;
      }

      id = R.id.account_data_text;
      TextView accountDataText = ViewBindings.findChildViewById(rootView, id);
      if (accountDataText == null) {
        break missingId;
      }

      id = R.id.account_group_card;
      ConstraintLayout accountGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (accountGroupCard == null) {
        break missingId;
      }

      id = R.id.app_version_text;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.login_group;
      ConstraintLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.login_image;
      AppCompatImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.logout_group;
      ConstraintLayout logoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoutGroup == null) {
        break missingId;
      }

      id = R.id.logout_image;
      AppCompatImageView logoutImage = ViewBindings.findChildViewById(rootView, id);
      if (logoutImage == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.logout_top_divider;
      View logoutTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoutTopDivider == null) {
        break missingId;
      }

      id = R.id.settings_group;
      ConstraintLayout settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.settings_image;
      AppCompatImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.settings_top_barrier;
      Barrier settingsTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopBarrier == null) {
        break missingId;
      }

      id = R.id.settings_top_divider;
      View settingsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopDivider == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Fetched as a plain View because only the nested binding built from it is kept.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The holder is wrapped at once, before the remaining lookups, and the field stores this
      // nested binding.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      id = R.id.version_number;
      AppCompatTextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; this cast is what gives getRoot its
      // ConstraintLayout type.
      return new AccountSettingsBinding2((ConstraintLayout) rootView, accountDataGroup,
          accountDataImage, accountDataText, accountGroupCard, appVersionText, endGuideline,
          loginGroup, loginImage, loginText, logoutGroup, logoutImage, logoutText, logoutTopDivider,
          settingsGroup, settingsImage, settingsText, settingsTopBarrier, settingsTopDivider,
          startGuideline, binding_toolbarHolder, versionNumber);
    }
    // Turns the failed ID into its full resource name in package:id/entry form. For example, if
    // login_image is absent, the lookups through login_group succeed, id holds R.id.login_image,
    // and the message ends with id/login_image.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so the caller never holds a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
