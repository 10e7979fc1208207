/*
 * Defines a closed set of analytics events as a sealed hierarchy, each a fixed bundle of up to
 * four optional strings: chapter, label, detail and action. Every subtype fills these only by
 * passing values to the base constructor, mostly the value strings of the imported Chapter and
 * Click constants, so subtypes hold no logic or state of their own. Objects are singletons whose
 * strings are fixed when the object is first accessed. Classes take a caller-supplied string at
 * construction and put it in one slot, sometimes joined to a constant with a hyphen. Code
 * receiving an AnalyticsEvent2 can read the four properties directly or match on the subtype, and
 * because the class is sealed a when over its subtypes can be checked for exhaustiveness.
 */
package analytics.events

import nl.obleria.npo.luister.analytics.model.Chapter
import nl.obleria.npo.luister.analytics.model.Click

/**
 * All four properties default to null, so a subtype names only the slots it uses;
 * AccountLoginEvent, for instance, sets chapter and action and leaves label and detail null. They
 * are read-only vals assigned once in the constructor, so an event never changes after creation.
 * The subclasses are not data classes, so two instances built from the same title are unequal
 * under the default identity equals, while each object is one shared instance.
 */
sealed class AnalyticsEvent2(
    val chapter: String? = null,
    val label: String? = null,
    val detail: String? = null,
    val action: String? = null
) {
    /**
     * Account screen actions: chapter is the ACCOUNT chapter value and action names the tapped
     * control, with no label set.
     */
    object AccountDataEvent :
        AnalyticsEvent2(chapter = Chapter.ACCOUNT.value, action = Click.ACCOUNT_DATA.value)
    object AccountLoginEvent :
        AnalyticsEvent2(chapter = Chapter.ACCOUNT.value, action = Click.LOGIN.value)
    object AccountLogoutEvent :
        AnalyticsEvent2(chapter = Chapter.ACCOUNT.value, action = Click.LOGOUT.value)
    object AccountSettingsEvent :
        AnalyticsEvent2(chapter = Chapter.ACCOUNT.value, action = Click.SETTINGS.value)

    /**
     * For filter and sort events the caller's title goes into action and a fixed FILTER or SORT
     * chapter value goes into label. This is the reverse of the favorite and play events below,
     * where title is the label and a Click value is the action. Passing "Date" here gives label =
     * Chapter.FILTER.value and action = "Date".
     */
    class ConcertsFilterEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.CONCERTS.value,
        label = Chapter.FILTER.value,
        action = title
    )
    /**
     * The title is stored verbatim as the label; an empty title gives an empty label, not a null
     * one.
     */
    class ConcertsFavoriteEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.CONCERTS.value,
        label = title,
        action = Click.FAVORITE.value
    )
    class ConcertsPlayAllEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.CONCERTS.value,
        label = title,
        action = Click.PLAY_BUTTON_ALL.value
    )
    class ConcertsPlayBlockEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.CONCERTS.value,
        label = title,
        action = Click.PLAY_BLOCK.value
    )
    class ConcertsSortEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.CONCERTS.value,
        label = Chapter.SORT.value,
        action = title
    )
    /**
     * The player button events take the chapter from the caller instead of a constant, so the same
     * button can be attributed to whichever screen hosts the player. Passing null leaves chapter
     * null, and only the action is set.
     */
    class PlayerNextEvent(chapter: String?) : AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_NEXT.value
    )
    class PlayerPauseEvent(chapter: String?) : AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_PAUSE.value
    )
    class PlayerPlayEvent(chapter: String?) : AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_PLAY.value
    )
    class PlayerPreviousEvent(chapter: String?) : AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_PREVIOUS.value
    )

    /**
     * Same shape as the other caller-chaptered player events; only the action constant differs.
     */
    class Player15sBackwardEvent(chapter: String?) : AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_15S_BACKWARD.value
    )

    class Player15sForwardEvent(chapter: String?): AnalyticsEvent2(
        chapter = chapter,
        action = Click.BUTTON_15S_FORWARD.value
    )

    /**
     * DiscoverSortEvent follows the favorite pattern, with the caller's title in label and the
     * SORT click in action. ConcertsSortEvent does the opposite and puts the title in action.
     */
    object DiscoverOpenDetailEvent :
        AnalyticsEvent2(chapter = Chapter.DISCOVER.value, action = Click.OPEN_DETAIL.value)
    class DiscoverSortEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.DISCOVER.value,
        label = title,
        action = Click.SORT.value
    )
    /**
     * Downloads, podcast episode and favorites actions are parameterless objects. Several share an
     * action constant such as REMOVE_ALL, REMOVE_BUTTON or OPEN_DETAIL across chapters, so the
     * chapter is what tells them apart in the fields.
     */
    object DownloadsRemoveAllEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.REMOVE_ALL.value)
    object DownloadsRemoveButtonEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.REMOVE_BUTTON.value)
    object DownloadsEditEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.DOWNLOAD_EDIT.value)
    object DownloadsOpenMiniplayerEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.OPEN_MINIPLAYER.value)
    object DownloadsRemoveEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.DOWNLOAD_REMOVE.value)
    object DownloadsOpenDetailEvent :
        AnalyticsEvent2(chapter = Chapter.DOWNLOADS.value, action = Click.OPEN_DETAIL.value)
    /**
     * Each podcast episode action uses the PODCAST_EPISODE chapter value, the same value
     * PodcastOpenMiniplayerEvent below uses as its label.
     */
    object PodcastEpisodeDownloadEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.DOWNLOAD.value)
    object PodcastEpisodeGoToPodcastEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.GO_TO_PODCAST.value)
    object PodcastEpisodeStartPlayEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.START_PLAYBUTTON.value)
    object PodcastEpisodeAddToQueueEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.ADD_TO_QUEUE.value)
    object PodcastEpisodeRemoveFromQueueEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.REMOVE_FROM_QUEUE.value)
    object PodcastEpisodeMarkPlayedEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.MARK_AS_PLAYED.value)
    object PodcastEpisodeShareEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST_EPISODE.value, action = Click.SHARE.value)

    object FavoritesRemoveAllEvent :
        AnalyticsEvent2(chapter = Chapter.FAVORITES.value, action = Click.REMOVE_ALL.value)
    object FavoritesRemoveEvent :
        AnalyticsEvent2(chapter = Chapter.FAVORITES.value, action = Click.FAVORITE_REMOVE.value)
    object FavoritesRemoveButtonEvent :
        AnalyticsEvent2(chapter = Chapter.FAVORITES.value, action = Click.REMOVE_BUTTON.value)
    object FavoritesEditEvent :
        AnalyticsEvent2(chapter = Chapter.FAVORITES.value, action = Click.FAVORITES_EDIT.value)
    object FavoritesOpenDetailEvent :
        AnalyticsEvent2(chapter = Chapter.FAVORITES.value, action = Click.OPEN_DETAIL.value)

    /**
     * Guide filter uses the same label and action layout as ConcertsFilterEvent, with the chosen
     * filter title as the action.
     */
    class GuideFilterEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.GUIDE.value,
        label = Chapter.FILTER.value,
        action = title
    )
    /**
     * Home events tell the tapped section apart through label, such as CONTINUE_LISTENING or
     * SPOTLIGHTED, while several share the OPEN_MINIPLAYER action. HomeStationEvent instead puts
     * the station name in label.
     */
    object HomeContinueListeningOpenMiniplayerEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.CONTINUE_LISTENING.value, action = Click.OPEN_MINIPLAYER.value)
    object HomeLoginEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, action = Click.LOGIN.value)
    class HomeStationEvent(stationName: String) : AnalyticsEvent2(
        chapter = Chapter.HOME.value,
        label = stationName,
        action = Click.OPEN_MINIPLAYER.value
    )
    object HomeNewEpisodeEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.NEW_EPISODE.value, action = Click.OPEN_MINIPLAYER.value)
    object HomeRegisterEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, action = Click.REGISTER.value)
    object HomeContinueListeningRemoveEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.CONTINUE_LISTENING.value, action = Click.REMOVE_ITEM.value)
    object HomeSpotlightedEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.SPOTLIGHTED.value, action = Click.OPEN_MINIPLAYER.value)
    object HomeTop50OpenDetailEvent :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.TOP50.value, action = Click.OPEN_DETAIL.value)
    /**
     * Here the TOP50 click value is the action and SEE_ALL is the label. HomeTop50OpenDetailEvent
     * instead uses TOP50 as the label and OPEN_DETAIL as the action.
     */
    object HomeSeeAllTop50Event :
        AnalyticsEvent2(chapter = Chapter.HOME.value, label = Chapter.SEE_ALL.value, action = Click.TOP50.value)
    object AudioOutputChromecastEvent :
        AnalyticsEvent2(chapter = Chapter.AUDIO_OUTPUT.value, action = Click.CHROMECAST.value)
    /**
     * Miniplayer events carry no label; action alone names the control.
     */
    object MiniplayerOpenEvent :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.OPEN_MINIPLAYER.value)
    object MiniplayerPauseOnDemandEvent :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.PAUSE_LISTEN_ONDEMAND.value)
    object MiniplayerListenLiveEvent :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.LISTEN_LIVE.value)
    object MiniplayerListenOnDemandEvent :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.LISTEN_ONDEMAND.value)
    object MiniplayerStopListenLiveEvent :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.STOP_LISTEN_LIVE.value)
    object MyListeningDownloadEvent :
        AnalyticsEvent2(chapter = Chapter.MY_LISTENING.value, action = Click.DOWNLOAD.value)
    object MyListeningFavoritesEvent :
        AnalyticsEvent2(chapter = Chapter.MY_LISTENING.value, action = Click.FAVORITES.value)
    object MyListeningOpenMiniplayerEvent :
        AnalyticsEvent2(chapter = Chapter.MY_LISTENING.value, action = Click.OPEN_MINIPLAYER.value)
    object NpoIdLoginEvent :
        AnalyticsEvent2(chapter = Chapter.NPO_ID.value, action = Click.LOGIN.value)
    object NpoIdRegisterEvent :
        AnalyticsEvent2(chapter = Chapter.NPO_ID.value, action = Click.REGISTER.value)
    /**
     * Onboarding events store the caller's combined step-and-title string as label, so the caller
     * must encode the step into that single string; action is the button pressed.
     */
    class OnboardingLoginEvent(stepAndTitle: String) : AnalyticsEvent2(
        chapter = Chapter.ONBOARDING.value,
        label = stepAndTitle,
        action = Click.LOGIN.value
    )
    class OnboardingRegisterEvent(stepAndTitle: String) : AnalyticsEvent2(
        chapter = Chapter.ONBOARDING.value,
        label = stepAndTitle,
        action = Click.REGISTER.value
    )
    class OnboardingSkipEvent(stepAndTitle: String) : AnalyticsEvent2(
        chapter = Chapter.ONBOARDING.value,
        label = stepAndTitle,
        action = Click.SKIP.value
    )
    /**
     * Action is the SPEED click value, a hyphen, then the given speed, so speed "1.5" gives an
     * action ending in "-1.5". The hyphen is always added, and an empty speed leaves a trailing
     * hyphen. OnDemandSpeedEvent below carries the bare SPEED value with no suffix.
     */
    class PlaybackSpeedChangeEvent(speed: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYBACK_SPEED_CHANGE.value,
        action = Click.SPEED.value + "-" + speed
    )
    object OnDemandSpeedEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SPEED.value)
    /**
     * The date string becomes the action exactly as given; no formatting happens here.
     */
    class PlayedTracksFilterEvent(date: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYED_TRACKS.value,
        label = Chapter.FILTER.value,
        action = date
    )
    /**
     * Listen-live and on-demand player options come in pairs that share action and label and
     * differ only in chapter, LISTEN_LIVE versus ONDEMAND.
     */
    object ListenLiveChromecastEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.CHROMECAST.value)
    object OnDemandChromecastEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.CHROMECAST.value)
    object OnDemandDownloadEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.DOWNLOAD.value)
    object OnDemandFavoriteEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.FAVORITE.value)
    object OnDemandGoToPodcastEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.GO_TO_PODCAST.value)
    /**
     * The more-info, image and title taps all carry MORE_INFORMATION as label, which groups them
     * under one section, and they are split by action.
     */
    object ListenLiveMoreInfoEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, label = Chapter.MORE_INFORMATION.value, action = Click.MORE_INFO.value)
    object OnDemandMoreInfoEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, label = Chapter.MORE_INFORMATION.value, action = Click.MORE_INFO.value)
    object ListenLiveImageEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, label = Chapter.MORE_INFORMATION.value, action = Click.IMAGE.value)
    object OnDemandImageEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, label = Chapter.MORE_INFORMATION.value, action = Click.IMAGE.value)
    object ListenLiveTitleEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, label = Chapter.MORE_INFORMATION.value, action = Click.TITLE.value)
    object OnDemandTitleEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, label = Chapter.MORE_INFORMATION.value, action = Click.TITLE.value)
    object OnDemandMoreOptionsEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.MORE_OPTIONS.value)
    object ListenLivePlayedTracksEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.PLAYED_TRACKS.value)
    object ListenLiveQueueEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.QUEUE.value)
    object OnDemandQueueEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.QUEUE.value)
    object OnDemandShareEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SHARE.value)
    /**
     * Playlist events mirror the concert events: the title is the label for favorite and play, and
     * for sorting the title is the action under a SORT label.
     */
    class PlaylistsFavoriteEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYLISTS.value,
        label = title,
        action = Click.FAVORITE.value
    )
    class PlaylistsPlayAllEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYLISTS.value,
        label = title,
        action = Click.PLAY_BUTTON_ALL.value
    )
    class PlaylistsPlayBlockEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYLISTS.value,
        label = title,
        action = Click.PLAY_BLOCK.value
    )
    class PlaylistsSortEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PLAYLISTS.value,
        label = Chapter.SORT.value,
        action = title
    )
    /**
     * PodcastOpenMiniplayerEvent uses the PODCAST_EPISODE chapter value as its label, marking an
     * episode row within the PODCAST chapter.
     */
    object PodcastFavoriteEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST.value, action = Click.FAVORITE.value)
    object PodcastOpenMiniplayerEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST.value, label = Chapter.PODCAST_EPISODE.value, action = Click.OPEN_MINIPLAYER.value)
    object PodcastSerieSortEvent :
        AnalyticsEvent2(chapter = Chapter.PODCAST.value, action = Click.SERIE_SORT.value)
    /**
     * Label joins the SORT chapter value, a hyphen and the program title, and action is the chosen
     * sort title. For programTitle "News" and title "Newest", the label ends in "-News" and the
     * action is "Newest". ProgramsSortTitleEvent below uses the bare SORT value as label instead.
     */
    class ProgramsSortEvent(title: String, programTitle: String) : AnalyticsEvent2(
        chapter = Chapter.PROGRAMS.value,
        label = Chapter.SORT.value + "-" + programTitle,
        action = title
    )
    class ProgramsFavoriteEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PROGRAMS.value, label = title,
        action = Click.FAVORITE.value
    )
    class ProgramsSortTitleEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.PROGRAMS.value, label = Chapter.SORT.value,
        action = title
    )
    /**
     * REMOVE_BUTTON and REMOVE_SWIPE are separate actions, so the two ways of removing a queue
     * item can be told apart.
     */
    object QueueRemoveAllEvent :
        AnalyticsEvent2(chapter = Chapter.QUEUE.value, action = Click.REMOVE_ALL.value)
    object QueueRemoveButtonEvent :
        AnalyticsEvent2(chapter = Chapter.QUEUE.value, action = Click.REMOVE_BUTTON.value)
    object QueueRemoveSwipeEvent :
        AnalyticsEvent2(chapter = Chapter.QUEUE.value, action = Click.REMOVE_SWIPE.value)
    object QueueEditEvent :
        AnalyticsEvent2(chapter = Chapter.QUEUE.value, action = Click.QUEUE_EDIT.value)
    object QueuePlayEvent :
        AnalyticsEvent2(chapter = Chapter.QUEUE.value, action = Click.QUEUE_PLAY.value)
    /**
     * SearchTypeEvent puts the FILTER chapter value in the action slot and the type in label.
     * SearchResultEvent keeps the same type label with the SEARCH_RESULT click as action, so the
     * two differ only in action.
     */
    class SearchTypeEvent(type: String) : AnalyticsEvent2(
        chapter = Chapter.SEARCH.value, label = type,
        action = Chapter.FILTER.value
    )
    object SearchCategoryEvent :
        AnalyticsEvent2(chapter = Chapter.SEARCH.value, action = Click.CATEGORY.value)
    /**
     * The recent query title goes into action under a fixed RECENT_SEARCH_QUERY label.
     */
    class SearchRecentQueryEvent(title: String) : AnalyticsEvent2(
        chapter = Chapter.SEARCH.value, label = Chapter.RECENT_SEARCH_QUERY.value,
        action = title
    )
    class SearchResultEvent(type: String) : AnalyticsEvent2(
        chapter = Chapter.SEARCH.value, label = type,
        action = Click.SEARCH_RESULT.value
    )
    /**
     * Settings events record only which setting was tapped; no new value such as on or off is
     * carried.
     */
    object SettingsDownloadOverMobileEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.DOWNLOAD_OVER_MOBILE_DATA.value)
    object SettingsFeedbackEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.FEEDBACK.value)
    object SettingsPlayOverMobileEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.PLAY_OVER_MOBILE_DATA.value)
    object SettingsNotificationsPodcastEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.NOTIFICATIONS_PODCAST.value)
    object SettingsNotificationsOnEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.NOTIFICATIONS_ON.value)
    object SettingsRateAppEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.RATE_APP.value)
    object SettingsStoreEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.STORE.value)
    object SettingsTermsEvent :
        AnalyticsEvent2(chapter = Chapter.SETTINGS.value, action = Click.TERMS_AND_CONDITIONS.value)
    /**
     * Opening the sleep timer from either player sets both label and action to the SLEEP_TIMER
     * values. Choosing a duration is a separate SleepTimerValueEvent.
     */
    object ListenLiveSleepTimerEvent :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, label = Chapter.SLEEP_TIMER.value, action = Click.SLEEP_TIMER.value)
    /**
     * Action is the SLEEP_TIMER click value, a hyphen and the chosen value, the same joining rule
     * as PlaybackSpeedChangeEvent. Chapter is SLEEP_TIMER rather than a player chapter, so the
     * event does not say whether live or on-demand audio was playing.
     */
    class SleepTimerValueEvent(value: String) : AnalyticsEvent2(
        chapter = Chapter.SLEEP_TIMER.value,
        action = Click.SLEEP_TIMER.value + "-" + value
    )
    object OnDemandSleepTimerEvent :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, label = Chapter.SLEEP_TIMER.value, action = Click.SLEEP_TIMER.value)
    /**
     * Top50 detail opened from its own chapter, unlike HomeTop50OpenDetailEvent, which uses the
     * HOME chapter with a TOP50 label.
     */
    object Top50OpenDetailEvent :
        AnalyticsEvent2(chapter = Chapter.TOP50.value, action = Click.OPEN_DETAIL.value)

    /**
     * Full player controls; the Live and Ondemand variants differ only in their chapter.
     */
    object About :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, label = Chapter.MORE_INFORMATION.value, action = Click.MORE_INFO.value)
    /**
     * Back exists only with the LISTEN_LIVE chapter in this group.
     */
    object Back :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.BACK.value)
    /**
     * Several objects in this group carry exactly the same four values as earlier events, for
     * example CastOndemand and OnDemandChromecastEvent, or ShareLink, ShareOndemand and
     * OnDemandShareEvent. Code that reads the fields cannot tell them apart; only code that
     * matches on the subtype can.
     */
    object CastLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.CHROMECAST.value)
    object CastOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.CHROMECAST.value)
    object Download :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.DOWNLOAD.value)
    object Favorite :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.FAVORITE.value)
    object ListenLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.LISTEN_LIVE.value)
    object ListenOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.LISTEN_ONDEMAND.value)
    /**
     * Next and Queue use the MINIPLAYER chapter rather than a live or on-demand one, so they have
     * no paired variants.
     */
    object Next :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.BUTTON_NEXT.value)
    /**
     * Pause, play and previous come as Live and Ondemand pairs with fixed chapters; where the
     * chapter must come from the caller, PlayerPauseEvent and its siblings above serve that role.
     */
    object PauseLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.BUTTON_PAUSE.value)
    object PauseOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.BUTTON_PAUSE.value)
    object PlayLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.BUTTON_PLAY.value)
    object PlayOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.BUTTON_PLAY.value)
    object PreviousLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.BUTTON_PREVIOUS.value)
    object PreviousOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.BUTTON_PREVIOUS.value)
    object QualityLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.QUALITY.value)
    object QualityOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.QUALITY.value)
    object Queue :
        AnalyticsEvent2(chapter = Chapter.MINIPLAYER.value, action = Click.QUEUE.value)
    /**
     * Remove reuses the REMOVE_ITEM action of HomeContinueListeningRemoveEvent, but under the
     * ONDEMAND chapter and without a label.
     */
    object Remove :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.REMOVE_ITEM.value)
    object ShareLink :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SHARE.value)
    object ShareLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.SHARE.value)
    object ShareOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SHARE.value)
    /**
     * These sleep objects set SLEEP_TIMER as action with no label, unlike
     * ListenLiveSleepTimerEvent and OnDemandSleepTimerEvent, which also set the SLEEP_TIMER label.
     */
    object SleepLive :
        AnalyticsEvent2(chapter = Chapter.LISTEN_LIVE.value, action = Click.SLEEP_TIMER.value)
    object SleepOndemand :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SLEEP_TIMER.value)
    /**
     * Speed matches OnDemandSpeedEvent field for field.
     */
    object Speed :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SPEED.value)
    /**
     * Subtitle has no LISTEN_LIVE counterpart in this class.
     */
    object Subtitle :
        AnalyticsEvent2(chapter = Chapter.ONDEMAND.value, action = Click.SUBTITLE.value)
}
