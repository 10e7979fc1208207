/*
 * Defines a closed set of analytics events as subclasses of TrackingEvent, each fixing a section,
 * an optional category, action, item, element and detail, a screen timing, a mode, a click label
 * and an action type. Events without parameters are singleton objects with a constant click label.
 * Events tied to user content are classes that build their click label when constructed, mostly by
 * passing their arguments to String.format with a ClickLabel template. Any field a subclass does
 * not pass keeps the default from the base constructor. Because the class is sealed, a when over a
 * TrackingEvent can be exhaustive without an else branch.
 */
package nl.obleria.npo.analytics.events

import analytics.events.ActionType
import analytics.events.model.Mode
import analytics.events.model.Timing
import java.util.Locale
import nl.obleria.npo.analytics.util.toAnalyticsString
import nl.obleria.npo.tracking.ActionLabel
import nl.obleria.npo.tracking.ClickLabel
import nl.obleria.npo.tracking.SectionLabel
import nl.obleria.npo.util.extensions.removeWhiteSpaces

/**
 * All fields are read-only and set once by the subclass constructor call. Null means a subclass
 * did not supply that field. clickLabel is the only parameter without a default, so every event
 * must provide one. screenType, generalType and actionType fall back to Timing.INDEX, Mode.GENERAL
 * and ActionType.Action.
 */
sealed class TrackingEvent(val section: SectionLabel? = null,
                           val category: String? = null,
                           val action: String? = null,
                           val item: String? = null,
                           val element: String? = null,
                           val detail: String? = null,
                           val screenType: Timing = Timing.INDEX,
                           val generalType: Mode = Mode.GENERAL,
                           val clickLabel: String,
                           val actionType: ActionType = ActionType.Action)
{
    // LUISTERLIVE
    object ListenLivePlayEvent : TrackingEvent( section = SectionLabel.LUISTERLIVE, clickLabel = ClickLabel.LISTEN_LIVE_PLAY.click)
    /**
     * Like the play event above it, this passes only a section and a click label, so category,
     * action, item, element and detail stay null.
     */
    object ListenLiveChromecastEvent : TrackingEvent( section = SectionLabel.LUISTERLIVE, clickLabel = ClickLabel.LISTEN_LIVE_CHROMECAST.click)

    // PODCASTS
    object PodcastsAlphabeticalEvent : TrackingEvent( section = SectionLabel.PODCASTS, clickLabel = ClickLabel.PODCASTS_ALPHABETICALLY.click)
    /**
     * The three podcast list events differ only in their constant click label. A caller picks the
     * object that matches the sort order chosen.
     */
    object PodcastsPopularEvent : TrackingEvent( section = SectionLabel.PODCASTS, clickLabel = ClickLabel.PODCASTS_POPULAR.click)
    object PodcastsRecentEvent : TrackingEvent( section = SectionLabel.PODCASTS, clickLabel = ClickLabel.PODCASTS_RECENT.click)

    // LUISTERSEARCH
    class ListenSearchEvent(query: String): TrackingEvent(section = SectionLabel.LUISTERSEARCH, clickLabel = String.format(ClickLabel.LUISTER_SEARCH_QUERY.click, query), actionType = ActionType.Action)

    // HOME
    class HomeHighlightEvent(highlightItem: String): TrackingEvent(section = SectionLabel.HOME, category = ActionLabel.UITGELICHT.value, clickLabel = String.format(ClickLabel.LUISTER_CLICK_HIGHLIGHT.click, highlightItem), actionType = ActionType.Action)

    // NPO
    class NpoTop50Event(top50Item: String): TrackingEvent(section = SectionLabel.NPO, category = ActionLabel.NPOLUISTER.value, item = "index", clickLabel = String.format(ClickLabel.LUISTER_CLICK_HIGHLIGHT.click, top50Item), actionType = ActionType.Action)

    // PODCAST
    class PodcastSubscribeEvent(podcastName: String): TrackingEvent(section = SectionLabel.PODCASTS, action = "abonneer", clickLabel = String.format(ClickLabel.PODCAST_SUBSCRIBE.click, podcastName))

    // ANDERE ZENDERS
    class OtherStationsEvent(station: String) : TrackingEvent( section = SectionLabel.ANDERE_ZENDERS, clickLabel = station, actionType = ActionType.Action)

    // PODCAST
    class PodcastShareEvent(podcastName: String): TrackingEvent(section = SectionLabel.PODCASTS, action = "deel", clickLabel = String.format(ClickLabel.PODCAST_SHARE.click, podcastName), actionType = ActionType.Exit)
    /**
     * The vararg is spread into String.format, so the parameters fill the template's placeholders
     * in order. If the template had two %s and params were "show" and "ep1", the first slot would
     * get "show" and the second "ep1". Extra arguments are ignored by String.format, while too few
     * throw MissingFormatArgumentException when the event is constructed.
     */
    class PodcastDownloadEvent(vararg params: String): TrackingEvent(section = SectionLabel.PODCASTS, action = "download", clickLabel = String.format(ClickLabel.PODCAST_SHARE.click, *params), actionType = ActionType.Download)

    // NIEUWS
    class NewsShareEvent(newsItemName: String): TrackingEvent(section = SectionLabel.NIEUWS, clickLabel = String.format(ClickLabel.NEWS_TITLE_SHARE.click, newsItemName), actionType = ActionType.Exit)

    // GIDS
    object EpgDateSelectionEvent : TrackingEvent( section = SectionLabel.GIDSGEMIST, clickLabel = ClickLabel.EPG_DATE_SELECTION.click)

    // LUISTERONDEMAND
    class ListenOnDemandPlayEvent(vararg params: String) : TrackingEvent ( section = SectionLabel.LUISTERONDEMAND, category = "app", action = "play", clickLabel = String.format(ClickLabel.LISTEN_ON_DEMAND.click, *params), actionType = ActionType.Action)
    /**
     * This shares section, category, action and actionType with ListenOnDemandPlayEvent. The two
     * differ only in the template used for the click label.
     */
    class ListenOnDemandListenEvent(vararg params: String) : TrackingEvent ( section = SectionLabel.LUISTERONDEMAND, category = "app", action = "play", clickLabel = String.format(ClickLabel.LISTEN_ON_DEMAND_LUISTER.click, *params), actionType = ActionType.Action)
    /**
     * This is the same shape as the listen event, but with action "pause" and its own pause
     * template, so play and pause stay apart both in action and in click label.
     */
    class ListenOnDemandPauseEvent(vararg params: String) : TrackingEvent ( section = SectionLabel.LUISTERONDEMAND, category = "app", action = "pause", clickLabel = String.format(ClickLabel.LISTEN_ON_DEMAND_LUISTER_PAUSE.click, *params), actionType = ActionType.Action)

    // PROGRAMMAS
    class ProgramSubscribeEvent(programName: String): TrackingEvent(section = SectionLabel.PROGRAMMAS, category = "abonneer", clickLabel = String.format(ClickLabel.PROGRAM_SUBSCRIBE.click, programName))
    /**
     * Here "download" goes into category rather than action, so action stays null.
     * ActionType.Download marks the event as a download.
     */
    class ProgramEpisodeDownloadEvent(vararg params: String) : TrackingEvent (section = SectionLabel.PROGRAMMAS, category = "download", clickLabel = String.format(ClickLabel.PROGRAM_EPISODE_DOWNLOAD.click, *params), actionType = ActionType.Download)

    // WEKKER_SLEEPTIMER
    object SleepTimerOnEvent : TrackingEvent(section = SectionLabel.MENU, category = ActionLabel.WEKKER_SLEEPTIMER.value, clickLabel = ClickLabel.ALARM_SLEEP_TIMER_SLEEPTIMER_ON.click)
    /**
     * The sleep-timer pair sits under the MENU section, with its category taken from
     * ActionLabel.WEKKER_SLEEPTIMER. On and off differ only in click label.
     */
    object SleepTimerOffEvent : TrackingEvent(section = SectionLabel.MENU, category = ActionLabel.WEKKER_SLEEPTIMER.value, clickLabel = ClickLabel.ALARM_SLEEP_TIMER_SLEEPTIMER_OFF.click)

    // INSTELLINGEN
    class StationFullEvent(channelName: String) : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, action = "full", clickLabel = String.format(ClickLabel.STATION_FULL.click, channelName), actionType = ActionType.Exit)
    /**
     * Each settings toggle is a pair of objects that differ only in their ON or OFF click label.
     * The caller picks the object matching the new state of the switch. All of them share section
     * MENU and the INSTELLINGEN category.
     */
    object SettingsMessagesOnEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGES_ON.click)
    object SettingsMessagesOffEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGES_OFF.click)
    object SettingsAutoPlayOnEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_AUTO_PLAY_ON.click)
    object SettingsAutoPlayOffEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_AUTO_PLAY_OFF.click)
    object SettingsMobileDownloadsOnEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MOBILE_DOWNLOADS_ON.click)
    object SettingsMobileDownloadsOffEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MOBILE_DOWNLOADS_OFF.click)
    object SettingsMessageEpisodeOnEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGE_EPISODE_ON.click)
    object SettingsMessageEpisodeOffEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGE_EPISODE_OFF.click)
    object SettingsMessageFinishAlertOnEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGE_FINISH_ALERT_ON.click)
    object SettingsMessageFinishAlertOffEvent : TrackingEvent( section = SectionLabel.MENU, category = ActionLabel.INSTELLINGEN.value, clickLabel = ClickLabel.SETTINGS_MESSAGE_FINISH_ALERT_OFF.click)
    /**
     * Feedback, app store and terms events use ActionType.Exit rather than the default Action.
     * Opening the hamburger menu below uses Navigation instead.
     */
    object FeedbackEvent : TrackingEvent( section = SectionLabel.MENU, clickLabel = ClickLabel.FEEDBACK.click, actionType = ActionType.Exit)
    object NpoAppstoreEvent : TrackingEvent( section = SectionLabel.MENU, clickLabel = ClickLabel.NPO_APPSTORE.click, actionType = ActionType.Exit)
    object TermsPrivacyEvent : TrackingEvent( section = SectionLabel.MENU, clickLabel = ClickLabel.TERMS_PRIVACY.click, actionType = ActionType.Exit)
    object HamburgerMenuEvent : TrackingEvent( section = SectionLabel.MENU, clickLabel = ClickLabel.HAMBURGER_MENU.click, actionType = ActionType.Navigation)

    // PLAYLISTS
    class PlaylistNameEvent(playlistTitle: String) : TrackingEvent(section = SectionLabel.SPEELLIJSTEN, clickLabel = String.format(ClickLabel.PLAYLISTS_NAME.click, playlistTitle))
    /**
     * The two titles fill the template in argument order: playlistTitle first, then workTitle.
     */
    class PlaylistPlayEvent(playlistTitle: String, workTitle: String) : TrackingEvent(section = SectionLabel.SPEELLIJSTEN, category = "play", clickLabel = String.format(ClickLabel.PLAYLIST_PLAY.click, playlistTitle, workTitle))
    /**
     * This has the same category "play" and template arguments as PlaylistPlayEvent. Only the
     * template and ActionType.Download set it apart.
     */
    class PlaylistDownloadEvent(playlistTitle: String, workTitle: String) : TrackingEvent(section = SectionLabel.SPEELLIJSTEN, category = "play", clickLabel = String.format(ClickLabel.PLAYLIST_DOWNLOAD.click, playlistTitle, workTitle), actionType = ActionType.Download)

    // VOOR JOU
    class ForYouEvent(forYouEventtitle: String): TrackingEvent(section = SectionLabel.VOORJOU, category = "categorie", clickLabel = String.format(ClickLabel.VOR_YOU.click, forYouEventtitle.replace(" ", "_")), actionType = ActionType.Action)

    // ITEM PLAY
    class ItemPlayEvent(itemName: String): TrackingEvent(section = defaultSection(), category = "app", action = "play", clickLabel = itemName.lowercase(
        Locale.getDefault()).removeWhiteSpaces().toAnalyticsString(), actionType = ActionType.Action)

    // ITEM PLAY
    class ForYouItemPlayEvent(itemName: String): TrackingEvent(section = defaultSection(), category = "app_r1voorjou", action = "play", clickLabel = itemName.lowercase(
        Locale.getDefault()).removeWhiteSpaces().toAnalyticsString(), actionType = ActionType.Action)

    /**
     * defaultSection lives in the companion object because the item-play events call it inside
     * their superclass constructor arguments. At that point no instance members can be used yet,
     * but companion members can. Those events build their click label by lowercasing the item name
     * with the default locale, removing whitespace and then calling toAnalyticsString.
     * ForYouEvent, by contrast, only swaps spaces for underscores.
     */
    companion object
    {
        // This is private to TrackingEvent, so only the nested event classes can use it. It always
        // returns SectionLabel.DEFAULT.
        private fun defaultSection(): SectionLabel {return SectionLabel.DEFAULT}
    }
}
