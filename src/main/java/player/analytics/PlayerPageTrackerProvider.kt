/*
 * Holds one NpoTag and PlayerInfo for the whole process and builds page trackers from them.
 * initialize must run before createPageTracker, or reading the unset lateinit fields throws.
 */
package player.analytics

import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.player.library.npotag.model.PlayerPageTrackerImpl
import nl.telmelia.tag.sdk.NpoTag

object PlayerPageTrackerProvider {
	@Volatile
	private lateinit var npoTag: NpoTag

	@Volatile
	private lateinit var playerInfo: PlayerInfo

	fun createPageTracker(pageConfiguration: PageConfiguration): PlayerPageTracker {
		// Each call builds a new tracker named after the given page.
		val pageTracker = npoTag.pageTrackerBuilder().withPageName(pageConfiguration.pageName).build()
		return PlayerPageTrackerImpl(pageTracker, playerInfo)
	}

	fun initialize(npoTag: NpoTag, playerInfo: PlayerInfo) {
		// Only the first value given for each field is kept.
		if (!this::npoTag.isInitialized) {
			synchronized(this) { this.npoTag = npoTag }
		}
		if (!this::playerInfo.isInitialized) {
			synchronized(this) { this.playerInfo = playerInfo }
		}
	}
}
