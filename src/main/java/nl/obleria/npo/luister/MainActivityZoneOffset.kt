/*
 * Works out the system default time zone's offset from UTC at the moment of the call, so daylight
 * saving time at that instant is reflected.
 */
package nl.obleria.npo.luister

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

import kotlin.jvm.internal.Lambda

internal object MainActivityZoneOffset : Lambda<ZoneOffset>(0), () -> ZoneOffset {
    override fun invoke(): ZoneOffset {
        return ZoneId.of(ZoneId.systemDefault().getId())
            .getRules()
            .getOffset(Instant.now())
    }
}
