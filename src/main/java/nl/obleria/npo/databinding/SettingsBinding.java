/*
 * Gives typed access to the settings screen's views, from the theme buttons and toggle group to
 * the notification and autoplay switches, the dividers, the guidelines and the footer text, along
 * with a LuisterSettingsViewModel slot. Every view field is public and final and is assigned once
 * in the constructor. The view model is written by the abstract setViewModel a subclass supplies
 * and read back through getViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import nl.obleria.npo.luister.settings.LuisterSettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

  /**
   * Fields are grouped roughly by kind, not in constructor order; their declaration order has no
   * effect on binding, only the constructor's parameter order does.
   */
  public final MaterialButton buttonAuto;
  public final MaterialButton buttonDark;
  public final MaterialButton buttonLight;
  /**
   * The constructor takes guidelineEnd before guidelineStart, the reverse of the order declared
   * here.
   */
  public final Guideline guidelineStart;
  public final Guideline guidelineEnd;
  public final AppCompatImageView settingsAppStoreImage;
  public final AppCompatImageView settingsFeedbackImage;
  public final AppCompatImageView settingsPrivacyImage;
  public final AppCompatImageView settingsRateAppImage;
  public final AppCompatImageView smallLogo;
  public final LinearLayout settingsFeedbackText;
  public final LinearLayout settingsNpoAppStore;
  public final LinearLayout settingsPrivacyText;
  public final LinearLayout settingsRateAppText;
  public final View dividerVersion;
  public final TextView descriptionAboutThisApp;
  public final View dividerFeedback;
  public final TextView appVersionText;
  public final View dividerNotifications;
  public final View dividerPlayStore;
  public final View dividerRateApp;
  public final View dividerTheme;
  public final ConstraintLayout bottomSettingsGroupCard;
  public final View divderTermsAndPrivacy;
  public final TextView titleNotifications;
  /**
   * The constructor takes these as left then right, the reverse of the order declared here; both
   * are Guidelines, so mixing them up still compiles.
   */
  public final Guideline bottomSettingsRightGuideline;
  public final Guideline bottomSettingsLeftGuideline;
  public final AppCompatTextView footerText;
  public final TextView notificationsTitle;
  public final View dividerExperiment;
  public final View dividerConnectionSettings;
  public final SwitchCompat notificationSwitch;
  public final MaterialButtonToggleGroup themeToggleGroup;
  /**
   * notificationSwitch and autoplaySwitch are both SwitchCompat and sit next to each other among
   * the constructor parameters, so their arguments must not be swapped.
   */
  public final SwitchCompat autoplaySwitch;
  public final TextView connectionSettingsTitle;
  public final TextView titleDownloadEpisodesOverMobileData;
  public final TextView themeTitle;
  public final TextView titleView;

  // bindable
  protected LuisterSettingsViewModel viewModel;

  /**
   * The parameter order differs from the field order above, so callers must follow this list. Many
   * neighbours share a type, for example the three MaterialButtons or the run of eight divider
   * Views, so swapped arguments compile but bind the wrong view.
   */
  protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
      final TextView titleView,
      final TextView appVersionText, final ConstraintLayout bottomSettingsGroupCard,
      final Guideline bottomSettingsLeftGuideline, final Guideline bottomSettingsRightGuideline, final MaterialButton buttonAuto,
      final MaterialButton buttonDark, final MaterialButton buttonLight,
      final TextView connectionSettingsTitle, final TextView descriptionAboutThisApp, final View divderTermsAndPrivacy,
      final View dividerConnectionSettings, final View dividerExperiment, final View dividerFeedback, final View dividerNotifications,
      final View dividerPlayStore, final View dividerRateApp, final View dividerTheme, final View dividerVersion,
      final Guideline guidelineEnd, final Guideline guidelineStart,
      final TextView notificationsTitle, final AppCompatImageView settingsAppStoreImage, final AppCompatImageView settingsFeedbackImage,
      final LinearLayout settingsFeedbackText, final LinearLayout settingsNpoAppStore,
      final AppCompatImageView settingsPrivacyImage, final LinearLayout settingsPrivacyText,
      final AppCompatImageView settingsRateAppImage, final LinearLayout settingsRateAppText,
      final AppCompatImageView smallLogo, final SwitchCompat notificationSwitch,
      final SwitchCompat autoplaySwitch, final TextView themeTitle,
      final MaterialButtonToggleGroup themeToggleGroup, final TextView titleDownloadEpisodesOverMobileData,
      final TextView titleNotifications, final AppCompatTextView footerText) {
    // localFieldCount tells the base class how many observable slots a subclass may register.
    super(bindingComponent, root, localFieldCount);
    // One plain assignment per parameter; none is checked for null.
    this.titleView = titleView;
    this.appVersionText = appVersionText;
    this.bottomSettingsGroupCard = bottomSettingsGroupCard;
    this.bottomSettingsLeftGuideline = bottomSettingsLeftGuideline;
    this.bottomSettingsRightGuideline = bottomSettingsRightGuideline;
    this.buttonAuto = buttonAuto;
    this.buttonDark = buttonDark;
    this.buttonLight = buttonLight;
    this.connectionSettingsTitle = connectionSettingsTitle;
    this.descriptionAboutThisApp = descriptionAboutThisApp;
    this.divderTermsAndPrivacy = divderTermsAndPrivacy;
    this.dividerConnectionSettings = dividerConnectionSettings;
    this.dividerExperiment = dividerExperiment;
    this.dividerFeedback = dividerFeedback;
    this.dividerNotifications = dividerNotifications;
    this.dividerPlayStore = dividerPlayStore;
    this.dividerRateApp = dividerRateApp;
    this.dividerTheme = dividerTheme;
    this.dividerVersion = dividerVersion;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.notificationsTitle = notificationsTitle;
    this.settingsAppStoreImage = settingsAppStoreImage;
    this.settingsFeedbackImage = settingsFeedbackImage;
    this.settingsFeedbackText = settingsFeedbackText;
    this.settingsNpoAppStore = settingsNpoAppStore;
    this.settingsPrivacyImage = settingsPrivacyImage;
    this.settingsPrivacyText = settingsPrivacyText;
    this.settingsRateAppImage = settingsRateAppImage;
    this.settingsRateAppText = settingsRateAppText;
    this.smallLogo = smallLogo;
    this.notificationSwitch = notificationSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.themeTitle = themeTitle;
    this.themeToggleGroup = themeToggleGroup;
    this.titleDownloadEpisodesOverMobileData = titleDownloadEpisodesOverMobileData;
    this.titleNotifications = titleNotifications;
    this.footerText = footerText;
  }

  /**
   * There is no default here, so each concrete binding decides how the model is stored and whether
   * a rebind is requested.
   */
  public abstract void setViewModel(@Nullable LuisterSettingsViewModel viewModel);

  /**
   * Returns the protected field as it stands, null unless a model has been stored.
   */
  public LuisterSettingsViewModel getViewModel() {
    return viewModel;
  }
}
