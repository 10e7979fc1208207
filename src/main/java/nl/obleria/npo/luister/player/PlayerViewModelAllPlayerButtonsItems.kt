/*
 * Builds the list of player buttons from the values captured up the switchMap chain, loading
 * labels through model.context. Live audio gets four fixed buttons. Every other item type,
 * including a missing item, gets eight, with the download, favorite, speed and sleep-timer buttons
 * reflecting the current state.
 */
package nl.obleria.npo.luister.player

import app.model.Downloading
import app.model.Ended
import app.model.Idle
import app.model.DownloadState
import kotlin.math.roundToInt
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.data.model.PlayerButton.Type
import nl.obleria.npo.luister.data.model.PlayerItemType
import player.PlayerButtonFactory
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsItems(
    private val favorites: List<String>,
    private val item: PlayerItem?,
    private val model: PlayerViewModel,
    private val timer: Boolean,
    private val download: DownloadState,
    private val speed: Float?
) : Function1<List<Any?>?, List<PlayerButton>> {

  /**
   * The incoming list is never read, so the result depends only on the constructor values, and any
   * emission just rebuilds the buttons from the current captures.
   */
  public override fun invoke(it: List<Any?>?): List<PlayerButton> {
    // With no item, item?.imageUrl2 is null and never equals a favorite string, so isFavorite stays
    // false.
    val isFavorite = favorites.any { favorite -> favorite == item?.imageUrl2 }
    // A null item makes item?.type null, which falls through to the full button set below.
    when (item?.type) {
      // Live audio offers only a reduced set of buttons
      PlayerItemType.LIVE_AUDIO -> return listOf(
          PlayerButton(label = model.context.getString(R.string.option_more_info),
          icon = R.drawable.ic_info, type = Type.MoreInfo),
          PlayerButton(label = model.context.getString(R.string.option_played), icon = R.drawable.ic_playlist,
          type = Type.Played),
          PlayerButton(label = model.context.getString(R.string.option_sleeptimer), icon = R.drawable.ic_clock,
          type = Type.SleepTimer, isActive = timer), PlayerButton(label =
          model.context.getString(R.string.option_queue), icon = R.drawable.ic_queue,
          type = Type.Queue))
      else -> {
          // Picks the download button's label, icon and active flag from the download state. The
          // third value marks the button active only for Idle, which is shown as downloaded.
          val downloadRes = when (download) {
              is Ended -> {
                  Triple(model.context.getString(R.string.download), R.drawable.ic_download, false)
              }
              is Idle -> {
                  Triple(model.context.getString(R.string.downloaded), R.drawable.ic_download_done, true)
              }
              is Downloading -> {
                  // The percentage label rounds the progress, so a progress of 42.6 reads 43.
                  Triple(model.context.getString(R.string.download_percentage,
                      download.progress.roundToInt()),
                      R.drawable.ic_download_running, false)
              }
              else -> {
                  // Any other download state is shown as a failed download with the running icon.
                  Triple(model.context.getString(R.string.download_failed), R.drawable.ic_download_running, false)
              }
          }
          // Progress is truncated with toInt here, so 42.6 gives 42 against the label's 43, and
          // states other than Downloading give 0. Speed counts as active unless it is exactly
          // 1.0f. A speed of 1.5f is active with the second label 1.5, and a null speed is also
          // active, with an empty second label. The last button comes from PlayerButtonFactory for
          // the item type.
          return listOf(PlayerButton(label = downloadRes.first, icon = downloadRes.second,
          type = Type.Download, isActive = downloadRes.third,
          progress = (download as? Downloading)?.progress?.toInt() ?: 0),
          PlayerButton(label = model.context.getString(R.string.option_favorite),
          icon = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite,
          type = Type.Favorite, isActive = isFavorite), PlayerButton(label =
          model.context.getString(R.string.option_speed), icon = R.drawable.ic_speed,
          type = Type.Speed, isActive = speed != 1.0f, secondLabel = speed?.toString() ?: "")
          , PlayerButton(label = model.context.getString(R.string.option_queue),
          icon = R.drawable.ic_queue, type = Type.Queue),
          PlayerButton(label = model.context.getString(R.string.option_more_info), icon = R.drawable.ic_info,
          type = Type.MoreInfo), PlayerButton(label =
          model.context.getString(R.string.option_sleeptimer), icon = R.drawable.ic_clock,
          type = Type.SleepTimer, isActive = timer), PlayerButton(label =
          model.context.getString(R.string.option_share), icon = R.drawable.ic_share,
          type = Type.Share), PlayerButtonFactory.createButton(context =
          model.context, itemType = item?.type))
      }
    }
  }
}
