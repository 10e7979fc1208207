/*
 * Names the click actions reported to analytics. Each constant carries the string that is sent,
 * mostly a hyphenated Dutch slug, and the constants are grouped by screen or action kind.
 */
package nl.obleria.npo.luister.analytics.model

enum class Click(val value: String) {
    INDEX("index"),
    SKIP("overslaan"),

    LISTEN_LIVE("luister-live"),
    STOP_LISTEN_LIVE("stop-live"),

    LISTEN_ONDEMAND("luister-ondemand"),
    PAUSE_LISTEN_ONDEMAND("pauzeer-ondemand"),

    /**
     * These values are the same strings as the PLAYED_TRACKS and PODCAST_EPISODE chapters, so one
     * event can carry the same text as both chapter and click.
     */
    PLAYED_TRACKS("gedraaid"),
    PODCAST_EPISODE("podcast-aflevering"),

    PLAYLISTS("speellijsten"),
    CONCERTS("concerten"),

    // Lijst-acties
    REMOVE_ITEM("verwijder-item"),

    // Favoriet-acties
    FAVORITE("favoriet"),
    /**
     * The plural value names the favourites overview, while the favourite value above names the
     * single action.
     */
    FAVORITES("favorieten"),
    FAVORITES_EDIT("favorieten-wijzigen"),
    FAVORITE_REMOVE("favoriet-verwijderen"),

    /**
     * These three look alike: blok, knop and alles-afspelen separate a tapped block, a play button
     * and a play-all button.
     */
    PLAY_BLOCK("blok-afspelen"),
    PLAY_BUTTON("knop-afspelen"),
    PLAY_BUTTON_ALL("knop-alles-afspelen"),

    ADD_TO_QUEUE("zet-in-wachtrij"),
    REMOVE_FROM_QUEUE("verwijder-uit-wachtrij"),

    SHARE("delen"),
    MARK_AS_PLAYED("markeer-afgespeeld"),
    SLEEP_TIMER("slaaptimer"),
    READ_MORE("lees-meer"),
    IMAGE("afbeelding"),
    TITLE("titel"),
    MORE_INFO("meer-informatie"),

    MORE_OPTIONS("meer-opties"),

    SPEED("snelheid"),
    OPEN_DETAIL("open-detail"),

    ACCOUNT_DATA("account-gegevens"),
    LOGIN("inloggen"),
    LOGOUT("uitloggen"),
    REGISTER("registreren"),
    SETTINGS("instellingen"),

    OPEN_MINIPLAYER("open-miniplayer"),

    TOP50("top50"),
    CHROMECAST("chromecast"),
    GO_TO_PODCAST("naar-podcast"),

    SEARCH_RESULT("zoekresultaat"),

    CATEGORY("categorie"),
    SORT("sorteren"),
    SERIE_SORT("serie-sorteren"),

    /**
     * This is a separate value from PLAY_BUTTON and BUTTON_PLAY, so each is reported under its own
     * string.
     */
    START_PLAYBUTTON("start-playknop"),

    // Overzicht-acties
    REMOVE_BUTTON("verwijder-knop"),
    REMOVE_ALL("verwijder-alles"),

    DOWNLOAD("download"),
    DOWNLOAD_EDIT("download-wijzigen"),
    DOWNLOAD_REMOVE("download-verwijderen"),

    QUEUE("wachtrij"),
    QUEUE_EDIT("wachtrij-wijzigen"),
    QUEUE_PLAY("wachtrij-afspelen"),

    REMOVE_SWIPE("verwijder-swipe"),

    // Player-acties
    BUTTON_PLAY("button-play"),
    BUTTON_PAUSE("button-pause"),
    BUTTON_PREVIOUS("button-vorige"),
    BUTTON_NEXT("button-volgende"),
    /**
     * The value names a 15-second skip in both its constant name and its value.
     */
    BUTTON_15S_BACKWARD("button-15sec-terug"),
    BUTTON_15S_FORWARD("button-15sec-verder"),
    BACK("terug"),
    QUALITY("kwaliteit"),
    SUBTITLE("ondertiteling"),

    // Instellingen-acties
    NOTIFICATIONS_ON("notificaties-aan"),
    NOTIFICATIONS_PODCAST("notificaties-podcast"),

    /**
     * Download and playback over mobile data each get their own value.
     */
    DOWNLOAD_OVER_MOBILE_DATA("downloaden-over-mobiele-data"),
    PLAY_OVER_MOBILE_DATA("afspelen-over-mobiele-data"),

    // Over-acties
    RATE_APP("beoordeel-app"),
    FEEDBACK("feedback"),
    STORE("store"),
    TERMS_AND_CONDITIONS("voorwaarden"),
}
