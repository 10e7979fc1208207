/*
 * Builds an Android DownloadManager request for a record's download URL, titled with its episode
 * title.
 */
package nl.obleria.npo.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil

class DownloadRequestFactory(private val context: Context) : com.dratarel.esap.download.DownloadRequestFactory<DownloadItem> {
    override fun toRequest(item: DownloadItem): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(item.downloadUrl)).apply {
            setTitle(item.episodeTitle)

            // Below API level 23 the file goes to the app's external podcasts directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // The file name is guessed from the URL alone, since no content disposition or
                // MIME type is passed; on API 23 and above no destination is set, so
                // DownloadManager's default applies.
                setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_PODCASTS,
                    URLUtil.guessFileName(item.downloadUrl, null, null)
                )
            }
        }
    }
}
