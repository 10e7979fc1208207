/*
 * Keeps per-ad tracking values: the ad URI, an error code and a play-head string, with helpers for
 * a random cache-buster and a local timestamp.
 */
package ad.vast.tracking

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random

class AdTrackingState {
    var adUri = ""
    var errorCode: VastErrorCode = VastErrorCode.NO_ERROR

    private var formattedTime = "00:00:00.000"

    val currentTime: String
        get() = formattedTime

    fun generateCacheBuster(): String {
        // The upper bound is exclusive, so values run from 0 to 99999998, zero-padded to eight
        // digits.
        return String.format("%08d", Random.nextInt(0, 99999999))
    }

    @SuppressLint("SimpleDateFormat")
    fun currentTimestamp(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val cal: Calendar = Calendar.getInstance()
        return sdf.format(cal.time)
    }

    @SuppressLint("SimpleDateFormat")
    fun setTimeMillis(position: Long) {
        // UTC keeps 3723004 ms as 01:02:03.004 whatever the device zone.
        formattedTime = SimpleDateFormat("HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(position)
    }
}
