/*
 * Static injectors for LuisterPodcastDetailActivity: the MetadataRepository goes into
 * bookmarkModel and the PodcastStore into viewModelFactory, so the field names, not the method
 * names, show the target; nothing is validated.
 */
package nl.obleria.npo.luister.detail;

import com.dratarel.esap.player.metadata.MetadataRepository;
import nl.obleria.npo.repository.PodcastStore;

public final class PodcastDetailFieldSetters {

  public static void injectPlayer(LuisterPodcastDetailActivity activity, MetadataRepository bookmarkModel) {
    activity.bookmarkModel = bookmarkModel;
  }

  public static void injectPlayerState(LuisterPodcastDetailActivity activity, PodcastStore viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }

}
