package nl.telmelia.player.library.domain.player.model

/**
 * Implemented by the host screen to enter and leave fullscreen for the video view.
 */
interface NPOFullScreenHandler {
    val isFullscreen: Boolean
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
