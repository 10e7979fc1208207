/*
 * Shows live radio stations with their current show in a RecyclerView. Each holder picks a station
 * logo from the station id and loads the show image with Glide over that logo. It then adjusts
 * scaling and padding depending on whether a show image URL exists. Station and show names are set
 * directly on the views, and clicks are reported through an optional callback with the row's
 * current position. Rows are matched by station id when a new list is diffed.
 */
package nl.obleria.npo.luister.home.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.widget.ImageView
import nl.obleria.npo.data.model.LuisterLiveRadioStationEpg
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.LiveRadioHomeItemBinding
import nl.obleria.npo.luister.R

/**
 * itemClicked may be null; rows then still get a click listener, but it does nothing.
 */
class LiveRadioAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val channelService: ChannelRepository,
    private val itemClicked: ((item: LuisterLiveRadioStationEpg, position: Int) -> Unit)?
) : ListAdapter<LuisterLiveRadioStationEpg, LiveRadioAdapter.LiveRadioViewHolder>(LiveRadioDiffCallback()) {

    companion object {
        class LiveRadioDiffCallback : DiffUtil.ItemCallback<LuisterLiveRadioStationEpg>() {
            override fun areItemsTheSame(
                oldItem: LuisterLiveRadioStationEpg,
                newItem: LuisterLiveRadioStationEpg
            ): Boolean {
                // Station ids decide row identity, so a new show on the same station is an update
                // of that row, detected because equals differs.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LuisterLiveRadioStationEpg,
                newItem: LuisterLiveRadioStationEpg
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: LiveRadioViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveRadioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LiveRadioHomeItemBinding.inflate(inflater, parent, false)
        return LiveRadioViewHolder(binding, itemClicked, channelService, lifecycleOwner)
    }

    class LiveRadioViewHolder(
        private val binding: LiveRadioHomeItemBinding,
        private val itemClicked: ((item: LuisterLiveRadioStationEpg, position: Int) -> Unit)?,
        private val channelService: ChannelRepository,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(luisterLiveRadioStationEpg: LuisterLiveRadioStationEpg) {
            // Maps station ids to bundled logos. Every FunX variant shares the FunX logo, and any
            // id not listed here falls back to the general Luister logo.
            val logoResId = when (luisterLiveRadioStationEpg.id) {
                "npo-radio1" -> R.drawable.channel_logo_npo_radio1
                "npo-radio2" -> R.drawable.channel_logo_npo_radio2
                "npo-radio2-souljazz" -> R.drawable.channel_logo_npo_radio2_souljazz
                "npo-radio4" -> R.drawable.channel_logo_npo_radio4
                "npo-radio5" -> R.drawable.channel_logo_npo_radio5
                "npo-radio4-concerten" -> R.drawable.channel_logo_npo_radio4_concerten
                "npo-3fm" -> R.drawable.channel_logo_npo_3fm
                "npo-3fm-kx" -> R.drawable.channel_logo_npo_3fm_kx
                "npo-3fm-alternative" -> R.drawable.channel_logo_npo_3fm_alternative
                "npo-sterren-nl" -> R.drawable.channel_logo_npo_sterren_nl
                "npo-funx" -> R.drawable.channel_logo_npo_funx
                "npo-funx-fissa" -> R.drawable.channel_logo_npo_funx
                "npo-funx-amsterdam" -> R.drawable.channel_logo_npo_funx
                "npo-funx-hiphop" -> R.drawable.channel_logo_npo_funx
                "npo-funx-latin" -> R.drawable.channel_logo_npo_funx
                "npo-funx-reggae" -> R.drawable.channel_logo_npo_funx
                "npo-funx-slowjamz" -> R.drawable.channel_logo_npo_funx
                "npo-funx-utrecht" -> R.drawable.channel_logo_npo_funx
                "npo-funx-arab" -> R.drawable.channel_logo_npo_funx
                "npo-funx-rotterdam" -> R.drawable.channel_logo_npo_funx
                "npo-funx-denhaag" -> R.drawable.channel_logo_npo_funx
                else -> R.drawable.channel_logo_npo_luister
            }

            // The station logo is the placeholder shown while the show image loads.
            Glide.with(binding.root.context)
                .load(luisterLiveRadioStationEpg.showImageUrl)
                .placeholder(logoResId)
                .into(binding.image)

            // A null, empty or whitespace-only URL counts as no image. For example, "  " gives
            // hasImage false, so the logo is centered whole with 48 pixels of padding on each
            // side, while a real URL gets CENTER_CROP and zero padding. Both values are set on
            // every bind because holders are recycled.
            val hasImage = !luisterLiveRadioStationEpg.showImageUrl.isNullOrBlank()
            binding.image.scaleType = if (hasImage) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
            val logoPadding = if (hasImage) 0 else 48
            binding.image.setPadding(logoPadding, logoPadding, logoPadding, logoPadding)

            binding.lifecycleOwner = lifecycleOwner
            binding.radioChannel.text = luisterLiveRadioStationEpg.name
            binding.radioShow.text = luisterLiveRadioStationEpg.showName
            // layoutPosition is read at click time so it reflects the row's current place in the
            // list.
            binding.root.setOnClickListener {
                itemClicked?.invoke(luisterLiveRadioStationEpg, layoutPosition)
            }
            binding.executePendingBindings()
        }
    }
}
