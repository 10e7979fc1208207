/*
 * Lists the event kinds a Tracking entry's event attribute can hold, covering playback progress,
 * player state changes, nonlinear ad interactions, plus UNKNOWN.
 */
package nl.telmelia.vaster.library.model

enum class TrackingEventType {
    MUTE,
    UNMUTE,
    PAUSE,
    RESUME,
    REWIND,
    SKIP,
    PLAYER_EXPAND,
    FULLSCREEN,
    PLAYER_COLLAPSE,
    EXIT_FULLSCREEN,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    ACCEPT_INVITATION_LINEAR,
    TIME_SPENT_VIEWING,
    PROGRESS,
    CREATIVE_VIEW,
    ACCEPT_INVITATION,
    AD_EXPAND,
    AD_COLLAPSE,
    MINIMIZE,
    CLOSE,
    OVERLAY_VIEW_DURATION,
    OTHER_AD_INTERACTION,
    UNKNOWN
}
