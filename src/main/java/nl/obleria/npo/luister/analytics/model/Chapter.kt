/*
 * Lists the chapter names sent to analytics. The code uses each constant's value, which is mostly
 * a lowercase Dutch slug, and never the constant's own name.
 */
package nl.obleria.npo.luister.analytics.model

enum class Chapter(val value: String) {
    /**
     * The value is an empty string, unlike the others, which are all non-empty.
     */
    DEFAULT(""),
    HOME("home"),
    PLAYED_TRACKS("gedraaid"),
    GUIDE("gids-gemist"),
    SEARCH("zoeken"),
    FAVORITES("favorieten"),
    PROGRAMS("programmas"),
    PLAYLISTS("speellijsten"),
    CONCERTS("concerten"),
    CONCERT_PERFORMANCE("concert-uitvoering"),
    PLAYLIST_PERFORMANCE("speellijst-uitvoering"),
    RADIO_STATIONS("andere-zenders"),
    DOWNLOADS("downloads"),
    SLEEP_TIMER("slaaptimer"),
    SETTINGS("instellingen"),
    QUEUE("wachtrij"),
    CHART("toplijsten"),
    LIVE_VIDEO("kijklive"),
    LISTEN_LIVE("luisterlive"),
    LISTEN_LIVE_MORE_INFO("luisterlive-info"),
    ONDEMAND("ondemand"),
    ONBOARDING("onboarding"),
    CONTINUE_LISTENING("verder-luisteren"),
    RECENT_SEARCH_QUERY("recente-zoekopdracht"),
    FILTER("filter"),
    SORT("sorteren"),
    NOTIFICATION("notificatie"),
    MINIPLAYER("miniplayer"),
    MORE_INFORMATION("meer-informatie"),
    PLAYBACK_SPEED_CHANGE("snelheid-aanpassen"),
    PROGRAM("programma"),
    PODCAST("podcast"),
    PODCAST_EPISODE("podcast-aflevering"),
    DISCOVER("ontdek"),
    TOP50("top50"),
    ACCOUNT("account"),
    NPO_ID("npo-id"),
    SPOTLIGHTED("uitgelicht"),
    SEE_ALL("alles-zien"),
    NEW_EPISODE("nieuwe-aflevering"),
    /**
     * Station chapters use short station slugs. The RADIO_SOUL_JAZZ value keeps an ampersand
     * instead of a hyphen.
     */
    RADIO_1("radio1"),
    RADIO_2("radio2"),
    RADIO_3FM("3fm"),
    RADIO_CLASSIC("radio-klassiek"),
    RADIO_5("radio5"),
    RADIO_FUNX("funx"),
    RADIO_BLEND("blend"),
    RADIO_STERRENNL("sterrennl"),
    RADIO_SOUL_JAZZ("soul&jazz"),
    RADIO_KX("kx"),
    AUDIO_OUTPUT("audio-uitvoer"),
    /**
     * Unlike the other values, this one has capital letters and a space.
     */
    MY_LISTENING("Mijn Luister");
}
