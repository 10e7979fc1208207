/*
 * Click labels whose values are either literal strings or format patterns. Patterns use %s for one
 * argument or positional %1$s, %2$s and %3$s for several. Some constants share a value, for
 * example LISTEN_LIVE_CHROMECAST and KIJK_LIVE_CHROMECAST, so only the constant tells them apart.
 */
package nl.obleria.npo.tracking

enum class ClickLabel(val click: String) {
    /**
     * Passes a single argument through unchanged. Formatting "abc" gives "abc".
     */
    DEFAULT_SINGLE_VALUE_PLACEHOLDER("%s"),
    // LUISTER
    LISTEN_LIVE_PLAY("play"),
    LISTEN_LIVE_RADIO("andere_zenders"),
    LISTEN_LIVE_CHROMECAST("chromecast"),
    LISTEN_LIVE_AIRPLAY("airplay"),
    KIJK_LIVE_AIRCAST("airplay"),
    KIJK_LIVE_CHROMECAST("chromecast"),
    LUISTER_SEARCH_QUERY("%s"),
    LUISTER_CLICK_HIGHLIGHT("%s"),
    PODCASTS_ALPHABETICALLY("alfabetisch"),
    PODCASTS_POPULAR("populair"),
    PODCASTS_RECENT("recent"),
    PODCAST_SUBSCRIBE("%s"),
    PODCAST_SHARE("%s"),
    /**
     * The backslash escapes Kotlin's string template, so the value holds a literal $. Formatting
     * "a" and "b" gives "a_b".
     */
    PODCAST_EPISODE_DOWNLOAD("%1\$s_%2\$s"),
    LISTEN_ON_DEMAND("%1\$s_%2\$s"),
    LISTEN_ON_DEMAND_TITLE("%1\$s_%2\$s_%3\$s"),
    /**
     * The fixed suffix comes after the three arguments. Formatting "a", "b" and "c" gives
     * "a_b_c:play".
     */
    LISTEN_ON_DEMAND_LUISTER("%1\$s_%2\$s_%3\$s:play"),
    LISTEN_ON_DEMAND_LUISTER_PAUSE("%1\$s_%2\$s_%3\$s:pause"),
    NEWS_TITLE_SHARE("%s"),

    // GIDS
    EPG_DATE_SELECTION("datumselectie"),
    PROGRAM_SUBSCRIBE("%s"),
    PROGRAM_EPISODE_DOWNLOAD("%1\$s_%2\$s"),

    // WEKKER_SLEEPTIMER
    ALARM_SLEEP_TIMER_SLEEPTIMER_ON("aan"),
    /**
     * The sleep timer and the alarm share "aan" and "uit", so the value alone does not show which
     * one changed.
     */
    ALARM_SLEEP_TIMER_SLEEPTIMER_OFF("uit"),
    ALARM_SLEEP_TIMER_ALARM_ON("aan"),
    ALARM_SLEEP_TIMER_ALARM_OFF("uit"),

    STATION_FULL("%s"),

    // INSTELLINGEN
    SETTINGS_MESSAGES_ON("meldingen_aan"),
    SETTINGS_MESSAGES_OFF("meldingen_uit"),
    SETTINGS_AUTO_PLAY_ON("autoafspelen_aan"),
    SETTINGS_AUTO_PLAY_OFF("autoafspelen_uit"),
    SETTINGS_MOBILE_DOWNLOADS_ON("mobieldownloaden_aan"),
    SETTINGS_MOBILE_DOWNLOADS_OFF("mobieldownloaden_uit"),
    SETTINGS_MESSAGE_EPISODE_ON("meldingaflevering_aan"),
    SETTINGS_MESSAGE_EPISODE_OFF("meldingaflevering_uit"),
    SETTINGS_MESSAGE_FINISH_ALERT_ON("meldingfinish-alert_aan"),
    SETTINGS_MESSAGE_FINISH_ALERT_OFF("meldingfinish-alert_uit"),
    FEEDBACK("feedback"),
    NPO_APPSTORE("appstore"),
    TERMS_PRIVACY("voorwaardenprivacy"),
    HAMBURGER_MENU("hamburgermenu"),
    PLAYED_ADD_SPOTIFY("toevoegen_spotify"),
    PLAYLIST_PLAY("%1\$s_%2\$s"),
    PLAYLIST_DOWNLOAD("%1\$s_%2\$s"),
    PLAYLISTS_NAME("%s"),
    TOP2000ALERT("top_2000_alert"),
    VOR_YOU("%s")
}
