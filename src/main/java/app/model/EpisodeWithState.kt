package app.model

import nl.obleria.npo.luister.data.model.Episode

/**
 * An episode of a home list, flagged when it is the item the player holds.
 */
data class EpisodeWithState(val episode: Episode, val isPlaying: Boolean)
