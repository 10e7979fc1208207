/*
 * Holds typed references to the views of an account settings screen, found once by id under an
 * already inflated root so callers need no repeated lookups. The static bind method walks a fixed
 * list of ids in order, collects each matching descendant and hands them all to the private
 * constructor. The first absent id ends the walk with a NullPointerException that names it. The
 * included toolbar is kept as its own TitleToolbarBinding, built from the holder view found here.
 * There is no inflate method, so the layout must exist before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.obleria.npo.luister.R;

/**
 * Every field is final and set once by the constructor, and only bind creates instances, so a
 * binding never changes after it is built.
 */
public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Root passed to bind, narrowed to ConstraintLayout; it stays private, so it is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAliasText;

  @NonNull
  public final TextView accountModifyDescriptionText;

  @NonNull
  public final TextView accountSettingsTitle;

  @NonNull
  public final Guideline endGuidelineAccount;

  @NonNull
  public final TextView loggedInText;

  @NonNull
  public final MaterialButton modifyButton;

  @NonNull
  public final ConstraintLayout modifyGroup;

  @NonNull
  public final TextView newsLetterDescriptionText;

  @NonNull
  public final TextView newsLetterTitle;

  @NonNull
  public final ImageView npoIdLogo;

  @NonNull
  public final SwitchCompat receiveNewsLetterSwitch;

  @NonNull
  public final Guideline startGuidelineAccount;

  /**
   * Nested binding for the included toolbar rather than the holder view, so the toolbar's views
   * are reached through this binding's own fields.
   */
  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAliasText, @NonNull TextView accountModifyDescriptionText,
      @NonNull TextView accountSettingsTitle, @NonNull Guideline endGuidelineAccount,
      @NonNull TextView loggedInText, @NonNull MaterialButton modifyButton,
      @NonNull ConstraintLayout modifyGroup, @NonNull TextView newsLetterDescriptionText,
      @NonNull TextView newsLetterTitle, @NonNull ImageView npoIdLogo,
      @NonNull SwitchCompat receiveNewsLetterSwitch, @NonNull Guideline startGuidelineAccount,
      @NonNull TitleToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.accountAliasText = accountAliasText;
    this.accountModifyDescriptionText = accountModifyDescriptionText;
    this.accountSettingsTitle = accountSettingsTitle;
    this.endGuidelineAccount = endGuidelineAccount;
    this.loggedInText = loggedInText;
    this.modifyButton = modifyButton;
    this.modifyGroup = modifyGroup;
    this.newsLetterDescriptionText = newsLetterDescriptionText;
    this.newsLetterTitle = newsLetterTitle;
    this.npoIdLogo = npoIdLogo;
    this.receiveNewsLetterSwitch = receiveNewsLetterSwitch;
    this.startGuidelineAccount = startGuidelineAccount;
    this.toolbarHolder = toolbarHolder;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView with ViewBindings.findChildViewById, which
   * yields null when no view has the id. The result is assigned to the declared widget type, so a
   * view of another type under that id fails with ClassCastException instead of the missing-id
   * error.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each lookup so that it still holds the failing id after a break. For
      // example, if both logged_in_text and modify_button are absent, logged_in_text is reported
      // because it is checked first.
      id = R.id.account_alias_text;
      TextView accountAliasText = ViewBindings.findChildViewById(rootView, id);
      if (accountAliasText == null) {
        break missingId;
      }

      id = R.id.account_modify_description_text;
      TextView accountModifyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (accountModifyDescriptionText == null) {
        break missingId;
      }

      id = R.id.account_settings_title;
      TextView accountSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTitle == null) {
        break missingId;
      }

      id = R.id.end_guideline_account;
      Guideline endGuidelineAccount = ViewBindings.findChildViewById(rootView, id);
      if (endGuidelineAccount == null) {
        break missingId;
      }

      id = R.id.logged_in_text;
      TextView loggedInText = ViewBindings.findChildViewById(rootView, id);
      if (loggedInText == null) {
        break missingId;
      }

      id = R.id.modify_button;
      MaterialButton modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      id = R.id.modify_group;
      ConstraintLayout modifyGroup = ViewBindings.findChildViewById(rootView, id);
      if (modifyGroup == null) {
        break missingId;
      }

      id = R.id.news_letter_description_text;
      TextView newsLetterDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterDescriptionText == null) {
        break missingId;
      }

      id = R.id.news_letter_title;
      TextView newsLetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterTitle == null) {
        break missingId;
      }

      id = R.id.npo_id_logo;
      ImageView npoIdLogo = ViewBindings.findChildViewById(rootView, id);
      if (npoIdLogo == null) {
        break missingId;
      }

      id = R.id.receive_news_letter_switch;
      SwitchCompat receiveNewsLetterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiveNewsLetterSwitch == null) {
        break missingId;
      }

      id = R.id.start_guideline_account;
      Guideline startGuidelineAccount = ViewBindings.findChildViewById(rootView, id);
      if (startGuidelineAccount == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Kept as a plain View because only its nested binding is stored. The holder must exist
      // before TitleToolbarBinding can be built from it.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The included toolbar layout is resolved by TitleToolbarBinding.bind starting from the holder.
      // The resulting nested binding, not the holder view, is what the field toolbarHolder holds.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type would raise ClassCastException here.
      return new AccountSettingsBinding((ConstraintLayout) rootView, accountAliasText,
          accountModifyDescriptionText, accountSettingsTitle, endGuidelineAccount, loggedInText,
          modifyButton, modifyGroup, newsLetterDescriptionText, newsLetterTitle, npoIdLogo,
          receiveNewsLetterSwitch, startGuidelineAccount, binding_toolbarHolder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
