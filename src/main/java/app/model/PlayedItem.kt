package app.model

/**
 * A row of the played-tracks list: a track or a title row.
 */
interface PlayedItem
