/*
 * List row that holds only fromHour; equality compares that timestamp.
 */
package nl.obleria.npo.data.model

import org.threeten.bp.ZonedDateTime

data class NowPlayingHeader(val fromHour: ZonedDateTime) : ListItem
