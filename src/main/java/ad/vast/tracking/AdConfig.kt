/*
 * Holds timing, media-selection and viewability settings; AdPlaybackController fills empty MIME
 * lists and a -1 video width or height in place before use.
 */
package ad.vast.tracking

class AdConfig(
  val maxWrapperDepth: Int = 5,

  val timeoutMs: Long = 5000L,

  val maxDelayMs: Long = 10000L,

  val progressIntervalMs: Long = 500L, // in milliseconds

  val skipEnabled: Boolean = false,

  val iconSupportedMIMEType: MutableList<String> = mutableListOf(),
  val videoSupportedMIMEType: MutableList<String> = mutableListOf(),

  val videoSize: Size = Size(-1, -1),
  val minPercent: Double = 0.1,
  val maxPercent: Double = 25.0,
  val viewableDurationMs: Long = 2000L,
  val viewablePercent: Int = 50
)
