/*
 * Stores playback progress per stream URL through the DAO and exposes the items worth resuming as
 * a flow. The flow turns stored rows into playable items: rows under a minute are dropped, each
 * remaining id is resolved through an in-memory cache or through the podcast or program repository
 * according to its type, and nearly finished items are dropped. Saves and visibility changes run
 * as coroutines launched in a private scope, so callers never wait for the write. One save
 * overload reads the stored row first and passes its fullyPlayed flag on to the other.
 */
package nl.obleria.npo.luister.data.repository

import app.model.ItemWithSavedPosition
import app.model.PlayerItemProgress
import dao.PlayerItemProgressDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.PlayerItemType
import player.PlayerItem
import kotlin.math.roundToInt

class PlayerItemProgressRepository(
    private val playerItemProgressDao: PlayerItemProgressDao,
    private val podcastRepository: PodcastRepository,
    private val programRepository: ProgramRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * With a SupervisorJob, a failed launched write does not cancel the scope or other pending
     * writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Only successful lookups are stored, so an id that resolved to null is looked up again on
     * every emission.
     */
    private val episodeCache = mutableMapOf<String, PlayerItem?>()

    // Items listened to for at least a minute and not (almost) finished
    val progressFlow: Flow<List<ItemWithSavedPosition>> =
        playerItemProgressDao.observeContinueListening().map { itemsWithPosition ->
            itemsWithPosition.mapNotNull { playerItemProgress ->
                val progress = playerItemProgress.progressInSeconds
                if (progress < 60.0) return@mapNotNull null
                val episode = episodeCache.getOrElse(playerItemProgress.id) {
                    fetchPlayerItem(playerItemProgress)
                }

                if (episode == null) return@mapNotNull null
                // With progress 1770 s and duration 1800 s the result is 98.33, rounded to 98.
                // That is not above 98, so the item stays. A duration of 0 gives 0 and never
                // filters.
                val percentageSeen = if (episode.duration > 0) (progress / episode.duration * 100).roundToInt() else 0
                if (percentageSeen > 98.0) return@mapNotNull null

                ItemWithSavedPosition(episode, progress)
            }
        }

    private suspend fun fetchPlayerItem(playerItemProgress: PlayerItemProgress): PlayerItem? {
        // The lookup depends on the stored type: the podcast repository handles podcast episodes,
        // the program repository handles broadcasts and fragments, and any other type resolves to
        // null.
        val episode: Episode? = when (playerItemProgress.type) {
            PlayerItemType.PODCAST_EPISODE -> podcastRepository.getEpisodeById(playerItemProgress.id).firstOrNull()
            PlayerItemType.PROGRAM_EPISODE -> programRepository.getBroadcastById(playerItemProgress.id).firstOrNull()
            PlayerItemType.PROGRAM_FRAGMENT -> programRepository.getBroadcastFragmentById(playerItemProgress.id).firstOrNull()
            else -> null
        }

        if (episode != null) {
            episodeCache[playerItemProgress.id] = episode
        }
        return episode
    }

    fun savePlayerItemProgress(item: PlayerItem, progress: Double) {
        scope.launch {
            // Carries over a stored fullyPlayed flag only when it is true, otherwise null.
            val fullyPlayed = loadPlayerItem(item.streamUrl)?.fullyPlayed?.takeIf { it }
            savePlayerItemProgress(item, progress, fullyPlayed)
        }
    }

    fun savePlayerItemProgress(item: PlayerItem, progress: Double, fullyPlayed: Boolean?) {
        scope.launch {
            // The percentage is forced to 0 when the item is already marked fully played or has no
            // duration.
            val percentageSeen = if (fullyPlayed != true && item.duration > 0) (progress / item.duration * 100).roundToInt() else 0
            // An explicit flag wins. Otherwise, 1770 s of 1800 s rounds to 98 and counts as fully
            // played.
            val finalFullyPlayed = fullyPlayed ?: (item.duration > 0 && (progress >= item.duration || percentageSeen >= 98.0))
            // Finished items restart from 0, which also keeps them out of progressFlow's 60-second
            // filter.
            val finalProgress = if (finalFullyPlayed) 0.0 else progress
            // This uses the raw progress, so a finished item can still be flagged visible.
            val showInContinueListening = progress > 60.0

            playerItemProgressDao.insert(
                PlayerItemProgress(
                    id = item.streamUrl,
                    type = item.type,
                    feedId = item.description2.orEmpty(),
                    progressInSeconds = finalProgress,
                    fullyPlayed = finalFullyPlayed,
                    isVisibleInContinueListening = showInContinueListening,
                )
            )
            AppLogger.log("Saved position for: ${item.title}, position: $finalProgress, fullyPlayed: $finalFullyPlayed")
        }
    }

    suspend fun updateVisibilityInContinueListening(id: String, visibility: Boolean) {
        scope.launch {
            // Copies every stored field and replaces only the visibility. An id with no stored row
            // writes nothing.
            loadPlayerItem(id)?.let {
                playerItemProgressDao.insert(
                    PlayerItemProgress(
                        id = it.id,
                        type = it.type,
                        feedId = it.feedId,
                        progressInSeconds = it.progressInSeconds,
                        fullyPlayed = it.fullyPlayed,
                        isVisibleInContinueListening = visibility,
                    )
                )
            }
        }
    }

    suspend fun loadPlayerItem(id: String) = playerItemProgressDao.findById(id)
    suspend fun isVisibleInContinueListening(id: String) = playerItemProgressDao.hasVisibleItem(id)
}
