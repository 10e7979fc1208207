/*
 * Holds typed references to the settings screen's views, found once under an already inflated
 * root. bind walks the required ids in a fixed order, casting each match to its expected widget
 * type, and leaves the labeled block at the first id with no match, so the exception names that
 * id. The included toolbar is wrapped in its own TitleToolbarBinding before the last lookup. The
 * root ConstraintLayout is exposed twice, through getRoot and as rootContainer. No inflate method
 * is offered, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import nl.obleria.npo.luister.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  /**
   * Same object as rootContainer; both come from casting the View handed to bind.
   */
  private final ConstraintLayout rootView;

  public final TextView aboutAppTitle;

  public final ConstraintLayout allNotificationsCard;

  public final LinearLayout appStoreLinkGroup;

  public final TextView appVersionText;

  public final TextView audioQualityButton;

  public final ConstraintLayout autoPlayNextEpisodeCard;

  public final TextView autoPlayNextEpisodeTitle;

  public final ConstraintLayout bottomSettingsGroupCard;

  public final ConstraintLayout connectionSettingsGroupCard;

  public final TextView connectionSettingsTitle;

  public final Guideline endGuideline;

  public final LinearLayout feedbackGroup;

  public final ConstraintLayout notificationGroupCard;

  public final TextView notificationsPerCategoryTitle;

  public final TextView playBackSettingsTitle;

  public final ConstraintLayout playbackSettingsGroupCard;

  public final LinearLayout privacyGroup;

  public final LinearLayout rateAppGroup;

  public final TextView rateAppText;

  public final ScrollView scrollView;

  public final Space separatorAboutApp;

  public final AppCompatImageView settingsFeedbackImage;

  public final TextView settingsFeedbackText;

  public final TextView settingsNotificationsTitle;

  public final AppCompatImageView settingsPrivacyImage;

  public final AppCompatImageView settingsRateAppImage;

  /**
   * Not looked up by id. bind fills it by casting the root itself, because findChildViewById
   * searches only below the root and would never return it.
   */
  public final ConstraintLayout rootContainer;

  public final Guideline startGuideline;

  public final LinearLayout streamQualityGroup;

  /**
   * Nothing in this class reads or sets the switches' checked state or attaches listeners; code
   * holding the binding does that.
   */
  public final SwitchCompat switchAllowPushNotifications;

  public final SwitchCompat switchAutoPlayNextEpisode;

  public final SwitchCompat switchDownloadEpisodesOverMobileData;

  public final SwitchCompat switchListenOverMobileData;

  public final SwitchCompat switchNewPodcastEpisodesNotifications;

  public final TextView titleDownloadEpisodesOverMobileData;

  public final TextView titleListenOverMobileData;

  public final TextView titleNewPodcastEpisodesNotifications;

  /**
   * Holds the nested binding for the included toolbar layout, not a View; the toolbar's own views
   * are reached through this object.
   */
  public final TitleToolbarBinding toolbarHolder;

  public final AppCompatTextView versionNumber;

  /**
   * Private, so instances come only from bind, where each looked-up view has been null-checked
   * before this constructor runs.
   */
  private SettingsBinding(ConstraintLayout rootView, TextView aboutAppTitle,
      ConstraintLayout allNotificationsCard, LinearLayout appStoreLinkGroup, TextView appVersionText,
      TextView audioQualityButton, ConstraintLayout autoPlayNextEpisodeCard,
      TextView autoPlayNextEpisodeTitle, ConstraintLayout bottomSettingsGroupCard,
      ConstraintLayout connectionSettingsGroupCard, TextView connectionSettingsTitle,
      Guideline endGuideline, LinearLayout feedbackGroup, ConstraintLayout notificationGroupCard,
      TextView notificationsPerCategoryTitle, TextView playBackSettingsTitle,
      ConstraintLayout playbackSettingsGroupCard, LinearLayout privacyGroup, LinearLayout rateAppGroup,
      TextView rateAppText, ScrollView scrollView, Space separatorAboutApp,
      AppCompatImageView settingsFeedbackImage, TextView settingsFeedbackText,
      TextView settingsNotificationsTitle, AppCompatImageView settingsPrivacyImage,
      AppCompatImageView settingsRateAppImage, ConstraintLayout rootContainer,
      Guideline startGuideline, LinearLayout streamQualityGroup,
      SwitchCompat switchAllowPushNotifications, SwitchCompat switchAutoPlayNextEpisode,
      SwitchCompat switchDownloadEpisodesOverMobileData, SwitchCompat switchListenOverMobileData,
      SwitchCompat switchNewPodcastEpisodesNotifications,
      TextView titleDownloadEpisodesOverMobileData, TextView titleListenOverMobileData,
      TextView titleNewPodcastEpisodesNotifications, TitleToolbarBinding toolbarHolder,
      AppCompatTextView versionNumber) {
    this.rootView = rootView;
    this.aboutAppTitle = aboutAppTitle;
    this.allNotificationsCard = allNotificationsCard;
    this.appStoreLinkGroup = appStoreLinkGroup;
    this.appVersionText = appVersionText;
    this.audioQualityButton = audioQualityButton;
    this.autoPlayNextEpisodeCard = autoPlayNextEpisodeCard;
    this.autoPlayNextEpisodeTitle = autoPlayNextEpisodeTitle;
    this.bottomSettingsGroupCard = bottomSettingsGroupCard;
    this.connectionSettingsGroupCard = connectionSettingsGroupCard;
    this.connectionSettingsTitle = connectionSettingsTitle;
    this.endGuideline = endGuideline;
    this.feedbackGroup = feedbackGroup;
    this.notificationGroupCard = notificationGroupCard;
    this.notificationsPerCategoryTitle = notificationsPerCategoryTitle;
    this.playBackSettingsTitle = playBackSettingsTitle;
    this.playbackSettingsGroupCard = playbackSettingsGroupCard;
    this.privacyGroup = privacyGroup;
    this.rateAppGroup = rateAppGroup;
    this.rateAppText = rateAppText;
    this.scrollView = scrollView;
    this.separatorAboutApp = separatorAboutApp;
    this.settingsFeedbackImage = settingsFeedbackImage;
    this.settingsFeedbackText = settingsFeedbackText;
    this.settingsNotificationsTitle = settingsNotificationsTitle;
    this.settingsPrivacyImage = settingsPrivacyImage;
    this.settingsRateAppImage = settingsRateAppImage;
    this.rootContainer = rootContainer;
    this.startGuideline = startGuideline;
    this.streamQualityGroup = streamQualityGroup;
    this.switchAllowPushNotifications = switchAllowPushNotifications;
    this.switchAutoPlayNextEpisode = switchAutoPlayNextEpisode;
    this.switchDownloadEpisodesOverMobileData = switchDownloadEpisodesOverMobileData;
    this.switchListenOverMobileData = switchListenOverMobileData;
    this.switchNewPodcastEpisodesNotifications = switchNewPodcastEpisodesNotifications;
    this.titleDownloadEpisodesOverMobileData = titleDownloadEpisodesOverMobileData;
    this.titleListenOverMobileData = titleListenOverMobileData;
    this.titleNewPodcastEpisodesNotifications = titleNewPodcastEpisodesNotifications;
    this.toolbarHolder = toolbarHolder;
    this.versionNumber = versionNumber;
  }

  /**
   * Required by ViewBinding; returns the View passed to bind, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated settings layout. If rootView is not a ViewGroup,
   * findChildViewById finds nothing, so the method throws for about_the_app_title. A null rootView
   * instead ends in a bare NullPointerException from getResources. A view under a required id but
   * of another type throws ClassCastException at its cast.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching and breaks out of this block on null. After
    // the block, id therefore names the view that was missing. Reaching the return inside means
    // every check passed.
    missingId: {
      // Checks run in this order, and only the first missing id is reported. If several views are
      // absent, fixing one exposes the next on the following run.
      id = R.id.about_the_app_title;
      TextView aboutAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTitle == null) {
        break missingId;
      }

      // Each card is a ConstraintLayout nested inside the root ConstraintLayout and found under
      // its own id, distinct from the root's.
      id = R.id.all_notifications_card;
      ConstraintLayout allNotificationsCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (allNotificationsCard == null) {
        break missingId;
      }

      id = R.id.app_store_link_group;
      LinearLayout appStoreLinkGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appStoreLinkGroup == null) {
        break missingId;
      }

      id = R.id.app_version_text;
      TextView appVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.audio_quality_button;
      TextView audioQualityButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioQualityButton == null) {
        break missingId;
      }

      id = R.id.automatically_play_next_episode_card;
      ConstraintLayout autoPlayNextEpisodeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextEpisodeCard == null) {
        break missingId;
      }

      id = R.id.automatically_play_next_episode_title;
      TextView autoPlayNextEpisodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.bottom_settings_group_card;
      ConstraintLayout bottomSettingsGroupCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSettingsGroupCard == null) {
        break missingId;
      }

      id = R.id.connection_settings_group_card;
      ConstraintLayout connectionSettingsGroupCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectionSettingsGroupCard == null) {
        break missingId;
      }

      id = R.id.connection_settings_title;
      TextView connectionSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionSettingsTitle == null) {
        break missingId;
      }

      // Guideline objects are Views placed in the hierarchy, so they are found by id like any
      // other child. Removing one from the layout makes bind throw here.
      id = R.id.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.feedback_group;
      LinearLayout feedbackGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.notification_group_card;
      ConstraintLayout notificationGroupCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupCard == null) {
        break missingId;
      }

      id = R.id.notifications_per_category_title;
      TextView notificationsPerCategoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsPerCategoryTitle == null) {
        break missingId;
      }

      id = R.id.play_back_settings_title;
      TextView playBackSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playBackSettingsTitle == null) {
        break missingId;
      }

      id = R.id.playback_settings_group_card;
      ConstraintLayout playbackSettingsGroupCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playbackSettingsGroupCard == null) {
        break missingId;
      }

      id = R.id.privacy_group;
      LinearLayout privacyGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.rate_app_group;
      LinearLayout rateAppGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateAppGroup == null) {
        break missingId;
      }

      id = R.id.rate_app_text;
      TextView rateAppText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppText == null) {
        break missingId;
      }

      // The id is all lower case, scrollview, unlike the field name scrollView; search the layout
      // for scrollview when tracing this field.
      id = R.id.scrollview;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A Space draws nothing but still needs this id in the layout, or bind throws here.
      id = R.id.separator_about_app;
      Space separatorAboutApp = (Space) ViewBindings.findChildViewById(rootView, id);
      if (separatorAboutApp == null) {
        break missingId;
      }

      id = R.id.settings_feedback_image;
      AppCompatImageView settingsFeedbackImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackImage == null) {
        break missingId;
      }

      id = R.id.settings_feedback_text;
      TextView settingsFeedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackText == null) {
        break missingId;
      }

      id = R.id.settings_notifications_title;
      TextView settingsNotificationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.settings_privacy_image;
      AppCompatImageView settingsPrivacyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyImage == null) {
        break missingId;
      }

      id = R.id.settings_rate_app_image;
      AppCompatImageView settingsRateAppImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsRateAppImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById only searches below it.
      // This step cannot break out of the block. A root that is not a ConstraintLayout throws
      // ClassCastException here, before start_guideline is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stream_quality_group;
      LinearLayout streamQualityGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamQualityGroup == null) {
        break missingId;
      }

      // Each switch is cast to SwitchCompat, so the inflated view under these ids must be that
      // class or a subclass.
      id = R.id.switch_allow_push_notifications;
      SwitchCompat switchAllowPushNotifications = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAllowPushNotifications == null) {
        break missingId;
      }

      id = R.id.switch_auto_play_next_episode;
      SwitchCompat switchAutoPlayNextEpisode = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlayNextEpisode == null) {
        break missingId;
      }

      id = R.id.switch_download_episodes_over_mobile_data;
      SwitchCompat switchDownloadEpisodesOverMobileData = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchDownloadEpisodesOverMobileData == null) {
        break missingId;
      }

      id = R.id.switch_listen_over_mobile_data;
      SwitchCompat switchListenOverMobileData = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchListenOverMobileData == null) {
        break missingId;
      }

      id = R.id.switch_new_podcast_episodes_notifications;
      SwitchCompat switchNewPodcastEpisodesNotifications = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchNewPodcastEpisodesNotifications == null) {
        break missingId;
      }

      id = R.id.title_download_episodes_over_mobile_data;
      TextView titleDownloadEpisodesOverMobileData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDownloadEpisodesOverMobileData == null) {
        break missingId;
      }

      id = R.id.title_listen_over_mobile_data;
      TextView titleListenOverMobileData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleListenOverMobileData == null) {
        break missingId;
      }

      id = R.id.title_new_podcast_episodes_notifications;
      TextView titleNewPodcastEpisodesNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNewPodcastEpisodesNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Kept as a plain View because it is handed to TitleToolbarBinding.bind, which receives the
      // included layout's root.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // Built before version_number is checked. If TitleToolbarBinding.bind throws, that exception
      // surfaces even when version_number is also missing.
      TitleToolbarBinding toolbarBinding = TitleToolbarBinding.bind(toolbarHolder);

      // The cast requires the inflated view to be an AppCompatTextView, a subclass of TextView;
      // any other type under this id throws ClassCastException.
      id = R.id.version_number;
      AppCompatTextView versionNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbours share a type,
      // such as the ConstraintLayout, TextView and SwitchCompat values, so a swap would still
      // compile and silently bind the wrong view. toolbarBinding, not the raw toolbarHolder View,
      // is passed for the toolbar.
      return new SettingsBinding((ConstraintLayout) rootView, aboutAppTitle, allNotificationsCard,
          appStoreLinkGroup, appVersionText, audioQualityButton, autoPlayNextEpisodeCard,
          autoPlayNextEpisodeTitle, bottomSettingsGroupCard, connectionSettingsGroupCard,
          connectionSettingsTitle, endGuideline, feedbackGroup, notificationGroupCard,
          notificationsPerCategoryTitle, playBackSettingsTitle, playbackSettingsGroupCard,
          privacyGroup, rateAppGroup, rateAppText, scrollView, separatorAboutApp,
          settingsFeedbackImage, settingsFeedbackText, settingsNotificationsTitle,
          settingsPrivacyImage, settingsRateAppImage, rootContainer, startGuideline,
          streamQualityGroup, switchAllowPushNotifications, switchAutoPlayNextEpisode,
          switchDownloadEpisodesOverMobileData, switchListenOverMobileData,
          switchNewPodcastEpisodesNotifications, titleDownloadEpisodesOverMobileData,
          titleListenOverMobileData, titleNewPodcastEpisodesNotifications, toolbarBinding,
          versionNumber);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name
    // for the message, and throws Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
