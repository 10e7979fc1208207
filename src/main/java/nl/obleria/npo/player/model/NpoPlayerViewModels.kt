package nl.obleria.npo.player.model

import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.player.playback.DefaultNpoPlayer

/**
 * The names the screens use for the three player view models that ViewModelFactory builds: the
 * active player, the live player and the on-demand player.
 */
typealias ActiveNpoPlayerViewModel = DefaultNpoPlayer
typealias LiveNpoPlayerViewModel = CachedPlayer
typealias OnDemandNpoPlayerViewModel = CastEnabledPlayer
