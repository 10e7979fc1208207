/*
 * Builds the main channels from the main_channels string array, reading each channel's name, slug,
 * store app name and store link from string resources. It keeps the selected channel and the theme
 * channels in LiveData. Selecting a channel starts a theme channel fetch on the process lifecycle
 * scope. Slug lookups search the main channels before the theme channels.
 */
package nl.obleria.npo.luister.data.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import app.model.Channel
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.repository.ChannelRepository

class ChannelService(
    private val context: Context,
    private val channelRepository: ChannelRepository
) {
    private val lifecycleScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
    /**
     * Initializers run in declaration order, so channels must be built before selectedChannel
     * calls findDefaultChannel.
     */
    private val mainChannels = context.resources.getStringArray(R.array.main_channels).toList()
    private val channels = mainChannels.map { createChannel(it) }
    private val themeChannels = MutableLiveData<List<Channel>>(emptyList())
    private val selectedChannel = MutableLiveData<Channel?>(findDefaultChannel())

    val selectedChannelLiveData: MutableLiveData<Channel?>
        get() = selectedChannel
    
    val themeChannelsLiveData: MutableLiveData<List<Channel>>
        get() = themeChannels

    private fun checkForThemeChannels() {
        // Skips the fetch when the loaded theme channels already contain the selected slug. An
        // empty list always leads to a fetch.
        if ((themeChannels.value ?: emptyList()).any { it.slug == getSelectedChannelSlug() }) return

        lifecycleScope.launch {
            // The slug is read when the coroutine runs, and the result replaces the whole theme
            // list.
            themeChannels.value = channelRepository.getThemeChannels(getSelectedChannelSlug()).value
        }
    }

    private fun getResourceString(name: String): String? =
        try {
            // getIdentifier returns 0 for a missing name, and getString(0) then throws, which is
            // caught here and becomes null.
            val id = context.resources.getIdentifier(name, "string", context.packageName)
            context.getString(id)
        } catch (e: Exception) {
            null
        }

    private fun createChannel(slug: String): Channel {
        // Hyphens become underscores, so "radio-2" looks up "channel_name_radio_2". Any missing
        // resource makes the !! below throw and stops construction.
        val capitalizedSlug = slug.replace("-", "_")
        return Channel(
            identifier = slug,
            name = getResourceString("channel_name_$capitalizedSlug")!!,
            slug = getResourceString("channel_slug_$capitalizedSlug")!!,
            playStoreAppName = getResourceString("channel_play_store_app_name_$capitalizedSlug")!!,
            playStoreLink = getResourceString("channel_play_store_link_$capitalizedSlug")!!
        )
    }

    /**
     * Returns the first main channel whose store link contains "luister" in any case, or null if
     * no channel matches.
     */
    fun findDefaultChannel(): Channel? = channels.firstOrNull { it.playStoreLink.contains("luister", ignoreCase = true) }

    /**
     * Main channels are matched first, and only a theme channel result is marked as a theme channel.
     */
    fun getChannelBySlug(slug: String): Channel? = getAllChannels().firstOrNull { it.slug == slug }
        ?.let { if (it in channels) it else it.copy(isThemeChannel = true) }

    fun setSelectedChannel(current: Channel) {
        selectedChannel.value = current
        checkForThemeChannels()
    }

    private fun getAllChannels(): List<Channel> = channels + (themeChannels.value ?: emptyList())

    fun getDefaultChannelSlug() = findDefaultChannel()?.slug ?: ""

    fun getSelectedChannelSlug() = selectedChannel.value?.slug ?: ""
}
