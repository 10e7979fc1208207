/*
 * Builds an Android DownloadManager request for each item to be downloaded.
 */
package com.dratarel.esap.download

import android.app.DownloadManager

interface DownloadRequestFactory<Item> {
    fun toRequest(item: Item): DownloadManager.Request
}
