package nl.obleria.npo.data.model

import m.d.a.t

/**
 * As a data class, two headers are equal when their fromHour values are equal.
 */
data class NowPlayingHeader(val fromHour: t) : ListItem
