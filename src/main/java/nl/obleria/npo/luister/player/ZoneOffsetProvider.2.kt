package nl.obleria.npo.luister.player

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

// Computes the current offset of the system default time zone
object ZoneOffsetProvider : () -> ZoneOffset {
    override fun invoke(): ZoneOffset {
        val zone = ZoneId.systemDefault().id
        val zoneRules = ZoneId.of(zone).rules
        // The offset is read at this instant, so it follows daylight-saving changes between calls.
        return zoneRules.getOffset(Instant.now())
    }
}
