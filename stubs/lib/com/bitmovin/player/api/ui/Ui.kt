// Stand-in for the Bitmovin Player SDK UI config types (com.bitmovin.player.api.ui.*).
package com.bitmovin.player.api.ui

class StyleConfig(val isUiEnabled: Boolean = true)

interface FullscreenHandler {
    val isFullscreen: Boolean
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
