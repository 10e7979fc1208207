/*
 * Shows a list of wrapped Top 2000 entries in a RecyclerView with two row kinds: track rows and
 * hour-slot header rows. getItemViewType returns 2 for a wrapper that carries a track and 1 for
 * one that carries only a header. onCreateViewHolder inflates the track layout for 2 and the
 * header layout for any other type, and onBindViewHolder dispatches on the holder's class. Track
 * rows get both constructor callbacks: one decides the favorite state shown, and the other
 * receives the track and row position when the favorite button is tapped.
 */
package nl.obleria.npo.top2000

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.databinding.SingleTextBinding
import nl.obleria.npo.databinding.Top2000ItemBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.convertDurationToSeconds

class Top2000Adapter(private val onSubscribeButtonClicked: (Top2000Item, Int) -> Unit,
                     private val isNotificationOnForItem: (Top2000Item) -> Boolean)
   : ListAdapter<Top2000ListItemWrapper, RecyclerView.ViewHolder>(DiffCallback()) {

   /**
    * The track check comes first, so a wrapper holding both a track and a header becomes a track
    * row, and one holding neither throws.
    */
   override fun getItemViewType(position: Int): Int {
      val item = getItem(position)

      return when {
         item.top2000Item != null -> {
            2
         }
         item.top2000Header != null -> {
            1
         }
         else -> throw RuntimeException("Unexpected type in played tracks adapter " + Top2000ListItemWrapper::class.java)
      }
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
         is PlaylistViewHolder -> holder.bind(getItem(position))
         is HeaderViewHolder -> holder.bind(getItem(position))
      }
   }

   /**
    * Any view type other than 2 becomes a header row, so these codes must stay in step with
    * getItemViewType.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

      return when (viewType) {
         2 -> {
            val binding: Top2000ItemBinding = DataBindingUtil.inflate(
               LayoutInflater.from(parent.context), R.layout.item_top_2000_playlist, parent, false)
            PlaylistViewHolder(binding, onSubscribeButtonClicked, isNotificationOnForItem)
         }
         else -> {
            val binding: SingleTextBinding = DataBindingUtil.inflate(
               LayoutInflater.from(parent.context), R.layout.top_2000_header_item, parent, false)
            HeaderViewHolder(binding)
         }
      }
   }

   class PlaylistViewHolder(
      private val binding: Top2000ItemBinding,
      val onSubscribeButtonClicked: (Top2000Item, Int) -> Unit,
      private val isNotificationOnForItem: (Top2000Item) -> Boolean)
      : RecyclerView.ViewHolder(binding.root) {

      fun bind(item: Top2000ListItemWrapper) {
         binding.item = item.top2000Item
         // This cannot be null here because this holder is only created for view type 2, which
         // requires a track.
         val playlistItem = item.top2000Item!!
         binding.isFavorite = isNotificationOnForItem(playlistItem)

         // layoutPosition is read when the click happens, not at bind time, so the callback gets
         // the row's position at the moment of the tap.
         binding.favoriteButton.setOnClickListener { onSubscribeButtonClicked(playlistItem, layoutPosition) }

         val now = ZonedDateTime.now()
         val startTime = playlistItem.startTime
         // Live when the track starts now, or has started and its end time lies ahead
         val isPlaying = now.isEqual(startTime) || (now.isAfter(startTime) && run {
            // A null duration gives no end time, so such a track counts as live only at its exact
            // start instant. Example: start 14:00 and 240 seconds gives an end of 14:04, so at
            // 14:02 the row is live.
            val durationInSeconds = playlistItem.duration?.convertDurationToSeconds()
            val endTime = durationInSeconds?.let { startTime.plusSeconds(it) }
            endTime != null && now.isBefore(endTime)
         })

         // When live, INVISIBLE keeps the time's space in the layout; otherwise GONE removes the
         // live label from the layout.
         if (isPlaying) {
            binding.txtLive.visibility = View.VISIBLE
            binding.txtTime.visibility = View.INVISIBLE
         } else {
            binding.txtLive.visibility = View.GONE
            binding.txtTime.visibility = View.VISIBLE
         }
         // The time text is set on both paths, so a recycled row never keeps another track's time.
         binding.txtTime.text = startTime.format(AppConfig.hourMinuteFormatter) ?: "-:--"
         binding.executePendingBindings()
      }
   }

   class HeaderViewHolder(
      private val binding: SingleTextBinding)
      : RecyclerView.ViewHolder(binding.root) {

      fun bind(top2000ListItemWrapper: Top2000ListItemWrapper) {
         // A wrapper without a header sets a null title here.
         binding.title.text = top2000ListItemWrapper.top2000Header?.title
         binding.executePendingBindings()
      }
   }

   companion object {
      class DiffCallback : DiffUtil.ItemCallback<Top2000ListItemWrapper>() {
         /**
          * Identity uses full equality, the same as contents, so an edited track is diffed as a
          * removal plus an insertion rather than an in-place change.
          */
         override fun areItemsTheSame(oldSubject: Top2000ListItemWrapper, newSubject: Top2000ListItemWrapper): Boolean {
            return oldSubject == newSubject
         }

         override fun areContentsTheSame(oldSubject: Top2000ListItemWrapper, newSubject: Top2000ListItemWrapper): Boolean {
            return oldSubject == newSubject
         }
      }
   }
}
