/*
 * Declares the calls a list row needs to play media into its own view for a given view holder, to
 * pause, and to detach an event listener.
 */
package nl.obleria.npo.player.exo

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import nl.obleria.npo.message.type.GifPlayerEventListener

interface PlayerControl{

    fun pause()

    fun removeListener(listener: GifPlayerEventListener)

     fun play(videoView:PlayerView, mediaSource: MediaSource, key:String?, viewHolder: RecyclerView.ViewHolder
                      , listener: GifPlayerEventListener?)
}
