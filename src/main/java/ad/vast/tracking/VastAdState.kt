/*
 * Holds mutable per-ad playback state as plain properties with defaults and no behaviour of its
 * own.
 */
package ad.vast.tracking

import java.net.URL
import nl.telmelia.vaster.library.model.Icon
import nl.telmelia.vaster.library.model.Tracking

/**
 * Per-ad state, written by AdPlaybackController while the ad plays.
 */
class VastAdState {
    var mandatory: Boolean = false

    /**
     * A value of -1 marks an offset not yet known; skipOffset, endOffset and durationMs use the
     * same sentinel.
     */
    var startOffset: Long = -1
    var extended: Boolean = false
    var buffering: Boolean = false
    var pinned: Boolean = false
    var skipOffset: Long = -1

    var linear: Boolean = false
    var muted: Boolean = false
    var clickable: Boolean = false
    var fullscreen: Boolean = false
    var interactive: Boolean = false
    var skipped: Boolean = false
    var clickThroughUrl: URL? = null
    var icon: Icon? = null
    /**
     * Each tracking entry is paired with a Boolean, and the list starts empty.
     */
    var trackings: List<MutablePair<Tracking, Boolean>> = mutableListOf()
    var endOffset: Long = -1
    var durationMs: Long = -1
    var repeatable: Boolean = false
}
