package nl.prinerio.player

import android.content.Context
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scrub.thumbnail.ThumbnailInfo
import scrub.thumbnail.ThumbnailParser

class NpoPlayerScrubThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    private val thumbnailsInfo = ArrayList<ThumbnailInfo>()
    private var regionDecoder: BitmapRegionDecoder? = null
    private var scrubJob: Job? = null

    /**
     * Positions before the first interval map to the first thumbnail; positions past every timeEnd
     * map to the last one.
     */
    private fun findThumbnailInfo(pos: Long): ThumbnailInfo {
        return when {
            // With no timing data yet, an all-zero info is returned, which gives an empty region.
            thumbnailsInfo.size <= 0 -> ThumbnailInfo(0, 0, 0, 0, 0, 0)
            pos < thumbnailsInfo[0].timeStart -> thumbnailsInfo[0]
            // Look for the first interval in which given pos is contained in.
            else -> thumbnailsInfo.firstOrNull { pos <= it.timeEnd }
                ?: thumbnailsInfo[thumbnailsInfo.size - 1]
        }
    }

    /**
     * Rect right and bottom are exclusive: x=160, y=90, width=160, height=90 gives Rect(160, 90,
     * 320, 180).
     */
    private fun computeRegion(pos: Long): Rect {
        val thumb = findThumbnailInfo(pos)
        return Rect(thumb.x, thumb.y, thumb.x + thumb.width, thumb.y + thumb.height)
    }

    /**
     * Updates the view to preview the contents for the given pos.
     * Assumes the contents are already loaded.
     */
    fun updatePreview(seekBar: SeekBar?, pos: Long, duration: Long) {
        if (duration <= 0) {
            hide(this)
            return
        }

        // Follow the seek bar's thumb, but keep this view within the seek bar.
        val region = seekBar?.let {
            seekBar.thumb?.bounds
        }
        // With width 200 and seekBar.right 1000, a thumb center of 50 gives 0, 950 gives 800, and
        // 500 gives 400.
        if (seekBar != null && region != null) {
            translationX = when {
                // If center of seekThumb is smaller than half of scrub, keep at left
                region.centerX() < width / 2 -> 0f
                // If center of seekThumb is greater than right-hand of scrub (seekbar), keep within bound of seekbar
                region.centerX() > seekBar.right - (width / 2) -> seekBar.right.toFloat() - width
                else -> (region.centerX() - (width / 2)).toFloat()
            }
        }

        // Decode and view the contents of the region.
        regionDecoder?.let {
            // Decodes on the calling thread for every update; nothing is shown until the worker
            // has set regionDecoder.
            setImageBitmap(it.decodeRegion(computeRegion(pos), null))
            show(this)
        }
    }

    /**
     * Hides the view again.
     */
    fun hide() {
        hide(this)
    }

    /**
     * Initialize from urls and start the scrub worker job.
     */
    fun initFromUrls(imageUrl: String, timingUrl: String) {
        // Download the image at its original size.
        val imageDownloadFuture = Glide.with(this)
            .m()
            .A0(imageUrl)
            .D0(Int.MIN_VALUE, Int.MIN_VALUE)
        // Only the first call starts a job, and scrubJob is never reset, so later calls with other
        // urls are ignored.
        if (scrubJob == null)
            scrubJob = GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                // get() blocks until the download ends, so this must stay off the main thread.
                val decoder =
                    BitmapRegionDecoder.newInstance(imageDownloadFuture.get().absolutePath, false)
                val json = URL(timingUrl).readText()
                val parsed = ArrayList<ThumbnailInfo>()
                timingParser.parse(json, parsed)

                // Load the first scrub thumbnail while keeping the view hidden
                withContext(Dispatchers.Main) {
                    thumbnailsInfo.clear()
                    thumbnailsInfo.addAll(parsed)
                    regionDecoder = decoder
                    setImageBitmap(regionDecoder?.decodeRegion(computeRegion(0), null))
                    hide(this@NpoPlayerScrubThumbnail)
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrubJob?.cancel()
    }

    /**
     * timingParser is initialized after this block, so it must not be used here.
     */
    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
        hide(this)
    }

    private val timingParser = ThumbnailParser()
}
