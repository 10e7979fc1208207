package nl.obleria.npo.luister.detail

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The older podcast and programme detail screens stay out of the build; their callers open the
 * program's own detail screens through the npoluister:// links MainActivity already handles
 * (podcast/{id} and programme/{id}, see DeepLinkUtil).
 */
object ProgramDetailLinks {

    fun openPodcast(context: Context, podcastId: String) = open(context, "npoluister://podcast/$podcastId")

    fun openProgramme(context: Context, programmeId: String) = open(context, "npoluister://programme/$programmeId")

    /**
     * The package is set so only this app's MainActivity receives the link.
     */
    private fun open(context: Context, link: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        )
    }
}
