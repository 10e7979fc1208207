package com.dratarel.esap.player.metadata

import android.graphics.Bitmap
import kotlin.jvm.Transient
import org.threeten.bp.LocalDateTime

/**
 * Metadata of the currently playing stream.
 */
open class TrackMetadata(
    /**
     * The title of the currently playing stream.
     */
    open val title: String,

    /**
     * The title of the show of the currently playing stream.
     */
    open var show: String? = null,

    /**
     * The name of the presenter of the currently playing stream.
     */
    open var presenterOfShow: String? = null,

    /**
     * The name of the currently playing song.
     */
    open var song: String? = null,

    /**
     * The name of the artist of the currently playing song.
     */
    open var artist: String? = null,

    /**
     * The start date/time of the currently playing stream as [h_2].
     */
    open val startTime: LocalDateTime? = null,

    /**
     * The end date/time of the currently playing stream as [h_2].
     */
    open val endTime: LocalDateTime? = null,

    /**
     * The current time of the currently playing stream as [h_2].
     */
    open val currentTime: LocalDateTime? = null,

    /**
     * The duration in milliseconds of the currently playing stream.
     */
    open val duration: Long? = null,

    /**
     * The duration of the currently playing stream as text.
     */
    open val durationAsString: String? = null,

    /**
     * The identifier used to store bookmarks
     */
    open val bookmarkIdentifier: String? = null,

    /**
     * A URL to the album art.
     */
    open val albumArtUrl: String? = null,

    /**
     * The bitmap to display as album art.
     */
    @Transient var albumArtBitmap: Bitmap? = null
)
