/*
 * Connects the download actions of DownloadActionsBase to one player item and sends start, cancel
 * and state through DownloadViewModel. The item is also what createPlayerItem returns. Every
 * action does nothing while item is null.
 */
package nl.obleria.npo.player.mini

import android.content.Context
import nl.obleria.npo.base.DownloadActionsBase
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.CastEnabledPlayer
import io.reactivex.android.schedulers.AndroidSchedulers

class OnDemandMiniPlayerViewModel (
    var item: NpoPlayerItem?,
    val downloadStateViewModel: DownloadViewModel,
    val onDemandNpoPlayerViewModel: CastEnabledPlayer,
    val preferenceService: PreferenceService,
    val analyticsService: TrackingManager,
    context: Context)
    : DownloadActionsBase (
    context = context,
    playerViewModel = onDemandNpoPlayerViewModel,
    preferenceService = preferenceService,
    analyticsService = analyticsService) {

    /**
     * Evaluated once on first access, so a later change to item does not change this state; it is
     * null when item or its download is null.
     */
    override val downloadState by lazy {
        item?.let {item ->
            downloadStateViewModel.getPlayerItemDownload(item)
                ?.state
                ?.observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun onDownloadCancelled() {
        // Removes the item from DownloadViewModel; a null item does nothing.
        item?.let {
            downloadStateViewModel.removePlayerItem(it)
        }
    }

    override fun startDownload(context: Context) {
        item?.let {
            downloadStateViewModel.downloadPlayerItem(it)
        }
    }

    override fun createPlayerItem(context: Context): NpoPlayerItem? {
       // Returns the current item unchanged, which may be null.
       return item
    }

}
