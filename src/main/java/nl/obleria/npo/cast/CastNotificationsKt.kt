/*
 * Builds the bitmaps and the metadata stream used by cast notifications. The internal functions
 * only delegate to private builders. Both icons render the same drawable: the big one at a fixed
 * 128×128 and the large one at a size from a dimension resource. The metadata stream follows the
 * foreground player's current item and switches to a new inner stream each time that item changes,
 * so an older live poll is dropped.
 */
package nl.obleria.npo.cast

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.metadata.TrackMetadata
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem

internal fun bigNotificationIcon(context: Context): Bitmap? {
    return createBigNotificationIcon(context)
}

internal fun playerItems(provider: PlayerOptionsProvider): Observable<Optional<TrackMetadata>> {
    return createPlayerStream(provider)
}

internal fun largeNotificationIcon(context: Context): Bitmap {
    return createLargeNotificationIcon(context)
}

private fun createBigNotificationIcon(context: Context): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_big)
    // Returns null when the drawable can't be resolved, whereas the large variant asserts that it
    // exists.
    return drawable?.toBitmap(128, 128)
}

private fun createPlayerStream(provider: PlayerOptionsProvider): Observable<Optional<TrackMetadata>> {
    return Player.holder.foreground.currentItem
        .switchMap { event ->
            if (event == None) {
                // With no current item, this still emits metadata with a blank title, so
                // subscribers get a value instead of silence.
                Observable.just(TrackMetadata(title = "").toOptional())
            } else {
                val item = event.toNullable() as NpoPlayerItem
                // This is stored before branching so that the LIVE filter below can detect when a
                // later item has replaced the live source.
                provider.nowPlayingRepository.playbackSource = item.playbackSource
                when (item.playbackSource) {
                    NpoPlayerItem.PlaybackSource.LIVE -> {
                        // If the stream id matches no channel, or the channel has no identifier,
                        // the elvis fallback emits blank-title metadata instead of polling.
                        val channel = provider.channelService.findChannelByStreamId(item.identifier)
                        channel?.identifier?.let { provider.nowPlayingRepository.pollNowPlaying(it) }
                            // Only emit while the live source is still the active one
                            ?.filter { _ ->
                                provider.nowPlayingRepository.playbackSource == NpoPlayerItem.PlaybackSource.LIVE
                            }
                            ?.map(NowPlayingSelector)?.flatMap(NowPlayingToItem)
                            ?: Observable.just(TrackMetadata(title = "").toOptional())
                    }
                    // Online and offline items already carry their own metadata, which is emitted
                    // once.
                    NpoPlayerItem.PlaybackSource.ONLINE,
                    NpoPlayerItem.PlaybackSource.OFFLINE -> Observable.just(item.metadata.toOptional())
                }
            }
        }
}

private fun createLargeNotificationIcon(context: Context): Bitmap {
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_big)!!
    val size = context.resources.getDimensionPixelSize(R.dimen.notification_large_icon_size)
    return drawable.toBitmap(size, size)
}
