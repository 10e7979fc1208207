/*
 * Names each tracked screen or action with a dotted, lowercase template, and classifies it as a
 * page view or a soft click. Some templates are complete identifiers. Others contain
 * java.util.Formatter specifiers that must be filled with values before the result is a usable
 * name. The trackType property derives the classification from the constant itself, so adding an
 * entry means placing it in the right list there.
 */
package nl.obleria.npo.analytics

/**
 * suffixTemplate holds either a literal or a format pattern. A bare %s takes one argument.
 * Positional %1$s and %2$s take arguments by index, so formatting PODCAST_EPISODE with "a" and "b"
 * gives "podcasts.a.b".
 */
enum class AnalyticsPage(val suffixTemplate: String) {

    LISTEN_LIVE("luister.live"),
    PODCASTS("podcasts"),
    PODCAST_FEED("podcasts.%s"),
    /**
     * The backslash before each dollar sign stops Kotlin from reading $s as string interpolation,
     * which would not compile. The stored text is the plain Formatter pattern %1$s.%2$s.
     */
    PODCAST_EPISODE("podcasts.%1\$s.%2\$s"),
    APP("appje"),
    NEWS("nieuws"),
    NEWS_TITLE("nieuws.%s"),
    EPG("gids-gemist.%s"),
    PROGRAMS("programma.%s"),
    WATCH_LIVE("kijk.live"),
    SUBSCRIPTIONS("abonnementen"),
    QUEUE_DOWNLOADS("wachtrij-downloads"),
    ALARM_SLEEP_TIMER("wekker-sleeptimer"),
    OTHER_STATIONS("andere_zenders"),
    SETTINGS("instellingen"),
    STATION_MINI("zender.mini.%s"),
    BROWSER("browser"),
    PLAYED("gedraaid"),
    PLAYED_DATE("gedraaid.%s"),
    PLAYED_SPOTIFY("gedraaid.spotifylijsten"),
    LISTEN_THEME_CHANNEL_KX("luister.themakanaal.kx"),
    LISTEN_THEME_CHANNEL_ALTERNATIVE("luister.themakanaal.alternative"),
    LISTEN_THEME_CHANNEL_R4CONCERT("luister.themakanaal.r4concerten"),
    PLAYLISTS("speellijsten"),
    PLAYLISTS_NAME("speellijsten.%s"),
    LISTEN_LIVE_PLAY("luisterlive.play"),
    LISTEN_LIVE_CHROMECAST("luisterlive.chromecast"),
    PODCASTS_ALPHABETICALLY("podcasts.alfabetisch"),
    PODCASTS_POPULAR("podcasts.populair"),
    PODCASTS_RECENT("podcasts.recent"),
    PODCAST_SUBSCRIBE("podcasts.%s.abonneer"),
    PODCAST_SHARE("podcasts.%s.deel"),
    PODCAST_EPISODE_DOWNLOAD("podcasts.%1\$s.%2\$s.download"),
    LISTEN_ON_DEMAND("luister.ondemand.%1\$s.%2\$s.play"),
    /**
     * This is the only template with three positional slots, so it needs three arguments in order.
     */
    LISTEN_ON_DEMAND_TITLE("luister.ondemand.%1\$s.%2\$s.%3\$s.play"),
    NEWS_TITLE_SHARE("nieuws.%s.deel"),
    EPG_DATE_SELECTION("gids-gemist.datumselectie"),
    PROGRAM_SUBSCRIBE("programma.%s.abonneer"),
    PROGRAM_EPISODE_DOWNLOAD("programma.%1\$s.%2\$s.download"),
    ALARM_SLEEP_TIMER_SLEEPTIMER_ON("wekker-sleeptimer.sleeptimer.aan"),
    ALARM_SLEEP_TIMER_SLEEPTIMER_OFF("wekker-sleeptimer.sleeptimer.uit"),
    ALARM_SLEEP_TIMER_ALARM_ON("wekker-sleeptimer.wekker.aan"),
    ALARM_SLEEP_TIMER_ALARM_OFF("wekker-sleeptimer.wekker.uit"),
    STATION_FULL("zender.full.%s"),
    SETTINGS_MESSAGES_ON("instellingen.meldingen.aan"),
    SETTINGS_MESSAGES_OFF("instellingen.meldingen.uit"),
    SETTINGS_AUTO_PLAY_ON("instellingen.auto-afspelen.aan"),
    SETTINGS_AUTO_PLAY_OFF("instellingen.auto-afspelen.uit"),
    SETTINGS_MOBILE_DOWNLOADS_ON("instellingen.mobiel-downloaden.aan"),
    SETTINGS_MOBILE_DOWNLOADS_OFF("instellingen.mobiel-downloaden.uit"),
    SETTINGS_MESSAGE_EPISODE_ON("instellingen.melding-aflevering.aan"),
    SETTINGS_MESSAGE_EPISODE_OFF("instellingen.melding-aflevering.uit"),
    SETTINGS_MESSAGE_FINISH_ALERT_ON("instellingen.finish-alert.aan"),
    SETTINGS_MESSAGE_FINISH_ALERT_OFF("instellingen.finish-alert.uit"),
    FEEDBACK("feedback"),
    NPO_APPSTORE("npo-appstore"),
    TERMS_PRIVACY("voorwaarden-privacy"),
    HAMBURGER_MENU("hamburgermenu"),
    PLAYED_ADD_SPOTIFY("gedraaid.toevoegen-spotify"),
    PLAYLIST_PLAY("speellijsten.%1\$s.%2\$s.play"),
    PLAYLIST_DOWNLOAD("speellijsten.%1\$s.%2\$s.download"),
    /**
     * The semicolon ends the entry list. Kotlin requires it because members follow. The named
     * argument behaves the same as the positional form used above.
     */
    LUISTER_HOME(suffixTemplate = "home");

    /**
     * This is a computed getter with no backing field, so the when is evaluated on each access.
     * Any entry missing from both lists falls to else and is treated as a page view.
     */
    val trackType: TrackType
        get() = when (this) {
            // These are the screen-level entries, reported as PAGE_VIEW. STATION_MINI is here,
            // while STATION_FULL sits in the SOFT_CLICK group below. The comma after
            // LISTEN_LIVE_PLAY is a trailing comma, which Kotlin accepts before the arrow.
            LISTEN_LIVE,
            PODCASTS,
            PODCAST_FEED,
            PODCAST_EPISODE,
            APP,
            NEWS,
            NEWS_TITLE,
            EPG,
            PROGRAMS,
            WATCH_LIVE,
            SUBSCRIPTIONS,
            QUEUE_DOWNLOADS,
            ALARM_SLEEP_TIMER,
            OTHER_STATIONS,
            SETTINGS,
            STATION_MINI,
            BROWSER,
            PLAYED,
            PLAYED_DATE,
            PLAYED_SPOTIFY,
            LISTEN_THEME_CHANNEL_KX,
            LISTEN_THEME_CHANNEL_ALTERNATIVE,
            LISTEN_THEME_CHANNEL_R4CONCERT,
            PLAYLISTS,
            PLAYLISTS_NAME,
            LISTEN_LIVE_PLAY, -> TrackType.PAGE_VIEW // pageview

            // These are the action-level entries, reported as SOFT_CLICK. They cover setting
            // toggles (each ON and OFF pair), share, subscribe, download and play actions, and the
            // list-order choices for podcasts.
            LISTEN_LIVE_CHROMECAST,
            PODCASTS_ALPHABETICALLY,
            PODCASTS_POPULAR,
            PODCASTS_RECENT,
            PODCAST_SUBSCRIBE,
            PODCAST_SHARE,
            PODCAST_EPISODE_DOWNLOAD,
            LISTEN_ON_DEMAND,
            LISTEN_ON_DEMAND_TITLE,
            NEWS_TITLE_SHARE,
            EPG_DATE_SELECTION,
            PROGRAM_SUBSCRIBE,
            PROGRAM_EPISODE_DOWNLOAD,
            ALARM_SLEEP_TIMER_SLEEPTIMER_ON,
            ALARM_SLEEP_TIMER_SLEEPTIMER_OFF,
            ALARM_SLEEP_TIMER_ALARM_ON,
            ALARM_SLEEP_TIMER_ALARM_OFF,
            STATION_FULL,
            SETTINGS_MESSAGES_ON,
            SETTINGS_MESSAGES_OFF,
            SETTINGS_AUTO_PLAY_ON,
            SETTINGS_AUTO_PLAY_OFF,
            SETTINGS_MOBILE_DOWNLOADS_ON,
            SETTINGS_MOBILE_DOWNLOADS_OFF,
            SETTINGS_MESSAGE_EPISODE_ON,
            SETTINGS_MESSAGE_EPISODE_OFF,
            SETTINGS_MESSAGE_FINISH_ALERT_ON,
            SETTINGS_MESSAGE_FINISH_ALERT_OFF,
            FEEDBACK,
            NPO_APPSTORE,
            TERMS_PRIVACY,
            HAMBURGER_MENU,
            PLAYED_ADD_SPOTIFY,
            PLAYLIST_PLAY,
            PLAYLIST_DOWNLOAD -> TrackType.SOFT_CLICK

            else -> {
                // Reached only by LUISTER_HOME, which neither list names, so
                // it reports PAGE_VIEW.
                TrackType.PAGE_VIEW
            }
        }
}
