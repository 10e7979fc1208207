// Stand-in for the player options of the maker's older player library, which no registry serves:
// the flags the visual radio screen sets.
package nl.prinerio.player.model

class NpoPlayerOptions {
    var isForceAutoplay = false
    var isTitleVisible = false
    var isCameraVisible = false
    var isShareVisible = false
    var isAdsEnabled = false
}
