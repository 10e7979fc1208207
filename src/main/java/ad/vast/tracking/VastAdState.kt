package ad.vast.tracking

import java.net.URL
import nl.telmelia.vaster.library.model.Icon
import nl.telmelia.vaster.library.model.Tracking

/**
 * Per-ad state. Fields are written only through the set methods below, and public ones are
 * read-only outside.
 */
internal class VastAdState {
    var isMandatory: Boolean = false
        private set

    /**
     * -1 means the offset has not been set yet.
     */
    var startOffset: Long = -1
        private set
    private var isExtended: Boolean = false
    var isBuffering: Boolean = false
        private set
    var isPinned: Boolean = false
        private set
    /**
     * -1 until set, like startOffset.
     */
    var skipOffset: Long = -1
        private set

    var isLinear: Boolean = false
        private set
    var isMuted: Boolean = false
        private set
    var isClickable: Boolean = false
        private set
    var isFullscreen: Boolean = false
        private set
    var isInteractive: Boolean = false
        private set
    var isSkipped: Boolean = false
        private set
    private var clickThroughUrl: URL? = null
    var icon: Icon? = null
        private set
    var trackings: MutableList<MutablePair<Tracking, Boolean>> = mutableListOf()
        private set
    var endOffset: Long = -1
        private set
    /**
     * -1 until a duration is set.
     */
    var durationMs: Long = -1
        private set
    var isRepeatable: Boolean = false
        private set

    fun setLinear(value: Boolean) {
        isLinear = value
    }

    fun setMuted(value: Boolean) {
        isMuted = value
    }

    fun setClickable(value: Boolean) {
        isClickable = value
    }

    fun setFullscreen(value: Boolean) {
        isFullscreen = value
    }

    fun setInteractive(value: Boolean) {
        isInteractive = value
    }

    fun setSkipped(value: Boolean) {
        isSkipped = value
    }

    fun setClickThroughUrl(value: URL?) {
        clickThroughUrl = value
    }

    fun setIcon(value: Icon?) {
        icon = value
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    fun setTrackings(value: MutableList<MutablePair<Tracking, Boolean>>) {
        trackings = value
    }

    fun setEndOffset(value: Long) {
        endOffset = value
    }

    fun setDurationMs(value: Long) {
        durationMs = value
    }

    fun setRepeatable(value: Boolean) {
        isRepeatable = value
    }

    fun setMandatory(value: Boolean) {
        isMandatory = value
    }

    fun setStartOffset(value: Long) {
        startOffset = value
    }

    fun setExtended(value: Boolean) {
        isExtended = value
    }

    fun setBuffering(value: Boolean) {
        isBuffering = value
    }

    fun setPinned(value: Boolean) {
        isPinned = value
    }

    fun setSkipOffset(value: Long) {
        skipOffset = value
    }
}
