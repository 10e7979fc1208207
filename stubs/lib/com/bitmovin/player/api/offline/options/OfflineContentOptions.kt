// Stand-in for the Bitmovin Player SDK offline options (com.bitmovin.player.api.offline.options.*).
package com.bitmovin.player.api.offline.options

enum class OfflineOptionEntryState { Downloaded, Downloading, Deleting, Suspended, NotDownloaded, Failed }

enum class OfflineOptionEntryAction { Download, Delete }

/**
 * Only an id here; the SDK's option entries also carry details such as bitrate or language.
 */
class OfflineOptionEntry(val id: String) {
    var state: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded
        internal set
    var action: OfflineOptionEntryAction? = null
}

class OfflineContentOptions(
    val audioOptions: List<OfflineOptionEntry> = emptyList(),
    val videoOptions: List<OfflineOptionEntry> = emptyList(),
    val textOptions: List<OfflineOptionEntry> = emptyList(),
    val thumbnailOption: OfflineOptionEntry? = null,
)
