/*
 * Section labels, each holding its string value and grouped by screen in the comments. DEFAULT and
 * MENU both hold an empty value, so the value alone cannot tell them apart.
 */
package nl.obleria.npo.tracking

enum class SectionLabel(val value: String) {
    DEFAULT(""),
    // LISTEN
    LUISTERLIVE("luisterlive"),
    HOME("home"),
    /**
     * The value "populair" does not follow the constant's name.
     */
    TOP50("populair"),
    ANDERE_ZENDERS("andere_zenders"),

    KIJKLIVE("kijklive"),

    // PODCASTS
    PODCASTS("podcasts"),

    // LUISTER
    LUISTERONDEMAND("luisterondemand"),
    LUISTERSEARCH("luister_zoekopdracht"),
    LUISTERHIGHLIGHT("uitgelicht"),
    NIEUWS("nieuws"),

    // GIDS
    GIDSGEMIST("gids_gemist"),

    // MENU
    MENU(""),
    GEDRAAID("gedraaid"),
    SPEELLIJSTEN("speellijsten"),
    APPDESTUDIO("appje"),
    LUISTER("luister"),
    VOORJOU("voorjou"),
    /**
     * This differs from VOORJOU only by the underscore in its value.
     */
    VOOR_JOU("voor_jou"),
    PROGRAMMAS("programmas"),

    // CATEGORIES
    NPORADIO1("nporadio1"),
    NPORADIO2("nporadio2"),
    NPO3FM("npo3fm"),
    NPORADIO4("nporadio4"),
    NPORADIO5("nporadio5"),
    NPOFUNX("npofunx"),

    //Player
    ONBOARDING("onboarding"),
    PLAYER("player"),

    //MAIN BAR NAVIGATION
    CATEGORIES("categorieen"),
    LIBRARY("bibliotheek"),
    SEARCH("zoeken"),
    GUIDE("gids"),
    NPO("npo")
}
