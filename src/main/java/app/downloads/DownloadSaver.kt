/*
 * Saves a base64 data URL image into the public Downloads folder and announces it. saveBase64Image
 * names the file from the current time and the URL's media type, keeps the path inside that
 * folder, writes the decoded bytes, has the media scanner index the file and posts a notification
 * from buildNotification, which when tapped opens the file through a content URI.
 */
package app.downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import nl.obleria.npo.luister.R

import extensions.getNotificationManager
import logging.AppLogger
import nl.obleria.npo.luister.util.Util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadSaver(private val context: Context) {

	private fun buildNotification(
		manager: NotificationManager,
		file: File,
	): Notification {
		val intent = Intent()
		// The authority must match a FileProvider declared as the package name plus ".provider";
		// the viewer reads through this URI using the read grant added below.
		val uri = FileProvider.getUriForFile(
			/* context = */ context,
			/* authority = */ context.packageName + ".provider",
			/* file = */ file
		)
		val mime = Util.getMimeType(file.extension)
		intent.setDataAndType(uri, mime)
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.action = Intent.ACTION_VIEW

		val pIntent = PendingIntent.getActivity(
			context,
			0,
			intent, PendingIntent.FLAG_IMMUTABLE
		)

		// On any decode failure the bitmap is null and the notification is still built, without
		// the expanded picture.
		val bitmap = try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				val source = ImageDecoder.createSource(context.contentResolver, uri)
				ImageDecoder.decodeBitmap(source)
			} else {
				@Suppress("DEPRECATION")
				MediaStore.Images.Media.getBitmap(
					/* cr = */ context.contentResolver,
					/* url = */ uri
				)
			}
		} catch (e: Exception) {
			AppLogger.logException(e, "Could not build notification.")
			null
		}

		val builder = NotificationCompat.Builder(context, "downloads-notifications")
			.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
			.setSmallIcon(R.drawable.logo)
			.setLargeIcon(
				BitmapFactory.decodeResource(
					context.resources,
					R.drawable.logo
				)
			)
			.setPriority(NotificationCompat.PRIORITY_MAX)
			.setContentTitle(context.getString(com.bitmovin.player.R.string.app_name))
			.setContentText("Download: ${file.name}")
			.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
			.setAutoCancel(true)
			.setContentIntent(pIntent)
		// The channel is created before the notification is posted, so on Android O and later the
		// channel id used above already exists.
		createChannel(manager)

		return builder.build()
	}

	private fun createChannel(manager: NotificationManager) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channelName = context.resources.getString(R.string.notification_channel_downloads)
			manager.createNotificationChannel(
				NotificationChannel(
					"downloads-notifications",
					channelName,
					NotificationManager.IMPORTANCE_HIGH
				)
			)
		}
	}

	fun saveBase64Image(url: String) {
		val folder =
			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
		// Takes the text between the first '/' and the first ';', so "data:image/png;base64,..."
		// gives "png".
		val type = url.substring(url.indexOf("/") + 1, url.indexOf(";"))
		val curtime = System.currentTimeMillis().toString()
		val name = "$curtime.$type"
		val outputFile = File(folder, name)

		try {
			// The extension comes from the URL, so the canonical path must stay inside the
			// Downloads folder; otherwise the thrown IOException ends in the failure toast.
			if (!outputFile.canonicalFile.toPath().startsWith(folder.canonicalFile.toPath())) {
				throw IOException("Invalid file name: $name")
			}
			if (!folder.exists()) {
				folder.mkdirs()
			}
			if (!outputFile.exists()) {
				outputFile.createNewFile()
			}

			// Decoding starts after the first comma.
			val base64 = url.substring(url.indexOf(",") + 1)
			val bytes = Base64.decode(base64, Base64.DEFAULT)

			FileOutputStream(outputFile).use { fos ->
				fos.write(bytes)
			}

			MediaScannerConnection.scanFile(
				context,
				arrayOf(outputFile.toString()),
				null,
				null
			)

			val manager = context.getNotificationManager()
			// The fixed id makes each new download replace the previous download notification.
			NotificationManagerCompat.from(context).notify(
				133756360,
				buildNotification(manager, outputFile)
			)
		} catch (ex: IOException) {
			AppLogger.reportException(ex, "Could not download file.")
			Toast.makeText(context, R.string.download_failed, Toast.LENGTH_LONG).show()
		}
	}
}
