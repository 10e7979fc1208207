/*
 * Action labels, each holding the string value it stands for. DEFAULT holds an empty value.
 */
package nl.obleria.npo.tracking

enum class ActionLabel(val value: String) {
    DEFAULT(""),
    ABONNEER("abonneer"),
    UITGELICHT("uitgelicht"),
    DOWNLOAD("download"),
    WEKKER_SLEEPTIMER("wekker_sleeptimer"),
    ANDEREZENDERS("andere_zenders"),
    INSTELLINGEN("instellingen"),
    PLAY("play"),
    DEEL("deel"),
    PROGRAMMAS("programmas"),
    GIDS("gids"),
    MINIPLAYER("miniplayer"),
    MAXIPLAYER("maxiplayer"),
    NPOLUISTER("npoluister")
}
