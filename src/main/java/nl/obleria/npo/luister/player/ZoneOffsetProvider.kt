/*
 * Computes the system default zone's UTC offset at the current instant each time it is invoked.
 */
package nl.obleria.npo.luister.player

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

internal val ZoneOffsetProvider: Function0<ZoneOffset> =
    { ZoneId.of(ZoneId.systemDefault().getId()).rules.getOffset(Instant.now()) }
