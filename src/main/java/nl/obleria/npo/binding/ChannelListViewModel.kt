/*
 * Backs the channel list. It exposes the logo of the channel that is current at creation, and it
 * handles a row choice by storing the channel in ChannelRepository and reporting analytics.
 * logoResId is worked out once in the constructor, so later changes to currentChannel do not
 * change it. Identifiers that match no branch fall back to the general luister logo.
 */
package nl.obleria.npo.binding

import androidx.lifecycle.ViewModel
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.data.model.Channel
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R

class ChannelListViewModel(
        private val channelService: ChannelRepository,
        private val analyticsService: TrackingManager
) : ViewModel() {

    // Logo of the channel that is current when the view model is created
    val logoResId: Int =
            when (channelService.currentChannel.identifier) {
                "npo-3fm" -> R.drawable.channel_logo_npo_3fm
                "npo-funx" -> R.drawable.channel_logo_npo_funx
                "npo-3fm-kx" -> R.drawable.channel_logo_npo_3fm_kx
                "npo-radio2-souljazz" -> R.drawable.channel_logo_npo_radio2_souljazz
                "npo-3fm-alternative" -> R.drawable.channel_logo_npo_3fm_alternative
                "npo-radio1" -> R.drawable.channel_logo_npo_radio1
                "npo-radio2" -> R.drawable.channel_logo_npo_radio2
                "npo-radio4" -> R.drawable.channel_logo_npo_radio4
                "npo-radio5" -> R.drawable.channel_logo_npo_radio5
                "npo-sterren-nl" -> R.drawable.channel_logo_npo_sterren_nl
                else -> R.drawable.channel_logo_npo_luister
            }

    /**
     * Stores the choice first and then tracks it. For example, "npo-3fm-kx" sends the
     * LISTEN_THEME_CHANNEL_KX event and the RadioThemeKx page, while "npo-radio1" sends nothing.
     */
    fun selectChannel(channel: Channel) {
        channelService.currentChannel = channel
        // Only these three identifiers send an event together with a fixed page; any other
        // identifier skips this block.
        when (channel.identifier) {
            "npo-radio4-concerten" -> {
                analyticsService.trackEvent(AnalyticsPage.LISTEN_THEME_CHANNEL_R4CONCERT)
                analyticsService.trackPageLoad(Screen.RadioThemeR4Concerts)
            }
            "npo-3fm-alternative" -> {
                analyticsService.trackEvent(AnalyticsPage.LISTEN_THEME_CHANNEL_ALTERNATIVE)
                analyticsService.trackPageLoad(Screen.RadioThemeAlternative)
            }
            "npo-3fm-kx" -> {
                analyticsService.trackEvent(AnalyticsPage.LISTEN_THEME_CHANNEL_KX)
                analyticsService.trackPageLoad(Screen.RadioThemeKx)
            }
        }
        // This check runs separately from the when above. "npo-funx" matches no branch there, but
        // it still records a page load named after the channel.
        if (channel.identifier.contains("funx")) {
            analyticsService.trackPageLoad(Screen.RadioThemeChannel(channel.name))
        }
    }
}
