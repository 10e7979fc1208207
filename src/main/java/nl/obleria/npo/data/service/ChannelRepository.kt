/*
 * Builds every channel when constructed, from Android resources whose names come from the ids in
 * the all_channels array, and tracks which channel is current. The current channel starts as the
 * first entry of getChannelsForCurrentFlavor and is published through a BehaviorSubject, so a
 * subscriber gets the latest channel at once and then every later assignment. Flavor queries take
 * a prefix from the current channel's id and rebuild the matching channels from resources on each
 * call.
 */
package nl.obleria.npo.data.service

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import nl.obleria.npo.data.model.Channel
import nl.obleria.npo.luister.R

class ChannelRepository(private val context: Context) {

  private val flavorChannelIds = context.resources.getStringArray(R.array.flavor_channels).toList()
  private val allChannelIds = context.resources.getStringArray(R.array.all_channels).toList()
  /**
   * Built eagerly, so a missing required string, logo or color resource for any id makes
   * construction throw.
   */
  val channels = allChannelIds.map { buildChannel(it) }
  /**
   * Declared before currentChannelSubject, so the subject is created holding this first value; the
   * setter then emits each new value through it.
   */
  var currentChannel: Channel = getChannelsForCurrentFlavor()[0]
    set(value) {
      field = value
      (currentChannelSubject as Subject<Channel>).onNext(value)
    }
  val currentChannelSubject: Observable<Channel> = BehaviorSubject.createDefault(currentChannel)

  private fun getChannelColor(channelId: String): Int {
    val resourceId = context.resources.getIdentifier(
        channelId,
        "color",
        context.packageName
    )

    // getIdentifier returns 0 when no resource of that name and type exists, so a missing color
    // throws here instead of passing on an invalid id.
    if (resourceId > 0) {
      return ContextCompat.getColor(context, resourceId)
    } else {
      throw IllegalStateException("Channel color not found for ID: $channelId")
    }
  }

  private fun getChannelLogoResId(channelId: String): Int {
    val resourceId = context.resources.getIdentifier(channelId, "drawable", context.packageName)

    if (resourceId > 0) {
      return resourceId
    } else {
      throw IllegalStateException("Channel logo not found for ID: $channelId")
    }
  }

  /**
   * Same lookup as the logo, but this logo is optional, so a missing one gives null instead of an
   * exception.
   */
  private fun getChannelDiapositiveResId(channelId: String): Int? {
    val resourceId =
      context.resources.getIdentifier(channelId, "drawable", context.packageName)

    if (resourceId > 0) {
      return resourceId
    } else {
      return null
    }
  }

  private fun getStringResource(key: String): String? {
    return try {
      val stringResId = context.resources.getIdentifier(key, "string", context.packageName)
      // A missing string gives id 0, and getString then throws, which the catch turns into null.
      context.getString(stringResId)
    } catch (e: Exception) {
      null
    }
  }

  private fun buildChannel(channelId: String): Channel {
    // Android resource names cannot contain hyphens, so an id such as a-b looks up keys like
    // channel_name_a_b, while the unchanged id is kept as identifier.
    val sanitizedChannelId = channelId.replace("-", "_")
    // The !! makes name, streamId, pwtApiUrl and both Play Store strings required; only the visual
    // radio stream id and the diapositive logo may be absent.
    return Channel(
        identifier = channelId,
        name = getStringResource("channel_name_$sanitizedChannelId")!!,
        streamId = getStringResource("channel_stream_id_$sanitizedChannelId")!!,
        visualRadioStreamId = getStringResource("channel_visual_radio_stream_id_$sanitizedChannelId"),
        channelLogo = getChannelLogoResId("channel_logo_$sanitizedChannelId"),
        channelLogoDiapositive = getChannelDiapositiveResId("channel_logo_diapositive_$sanitizedChannelId"),
        pwtApiUrl = getStringResource("channel_pwt_api_$sanitizedChannelId")!!,
        playStoreAppName = getStringResource("channel_play_store_app_name_$sanitizedChannelId")!!,
        playStoreLink = getStringResource("channel_play_store_link_$sanitizedChannelId")!!,
        channelColor = getChannelColor("channel_color_$sanitizedChannelId")
    )
  }

  // Get channels based on the current flavor
  fun getChannelsForCurrentFlavor(): List<Channel> {
    // Null while the current channel is still being initialized
    val currentChannel = currentChannel ?: return channels

    // Extract flavor prefix from the first two parts of the current channel id
    val flavorPrefix = currentChannel.identifier.split("-").take(2).joinToString("-")

    // Filter channels that start with the same flavor prefix
    return allChannelIds
        .filter { it.startsWith(flavorPrefix) }
        .map { buildChannel(it) }
  }

  /**
   * With a current identifier such as a-b-c the prefix is a-b, and every id starting with a-b
   * counts; the channels are rebuilt from resources on each read.
   */
  val hasMultipleChannels: Boolean
    get() = getChannelsForCurrentFlavor().size > 1

  val currentChannelSlug: String
    get() = currentChannel.identifier

  /**
   * Searches all channels, not just those of the current flavor.
   */
  fun findChannelByStreamId(streamId: String): Channel? {
    return channels.find { it.streamId == streamId }
  }

  /**
   * Returns true when a channel of the current flavor has the given stream id.
   */
  fun containsChannel(channelId: String): Boolean {
    return getChannelsForCurrentFlavor().any { it.streamId == channelId }
  }
}
