/*
 * Supplies navigation targets for the podcast detail screen: episode detail reuses the app-wide
 * podcast-detail action with the podcast and id, while login/register uses a fixed action without
 * arguments.
 */
package nl.obleria.npo.luister.podcast.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.obleria.npo.luister.GlobalDirections
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Podcast

abstract class PodcastDetailFragmentDirections {
    companion object {
        fun toEpisodeDetail(podcast: Podcast?, id: String?): NavDirections = GlobalDirections.actionPodcastDetail(podcast, id)
        fun actionToLoginRegister(): NavDirections = ActionOnlyNavDirections(R.id.action_podcastDetailFragment_to_loginRegisterModalFragment)
    }
}
