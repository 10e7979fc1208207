/*
 * Assigns dependencies to fields of LuisterShowDetailActivity: a MetadataRepository into
 * bookmarkModel and a ChannelRepository into channelService, one field per static method.
 */
package nl.obleria.npo.luister.show;

import com.dratarel.esap.player.metadata.MetadataRepository;

import nl.obleria.npo.data.service.ChannelRepository;

public final class ShowDetailInjector {
    /**
     * Despite the method name, this writes the repository into bookmarkModel.
     */
    public static void injectPlayer(LuisterShowDetailActivity activity, MetadataRepository service) {
        activity.bookmarkModel = service;
    }

    public static void injectService(LuisterShowDetailActivity activity, ChannelRepository service) {
        activity.channelService = service;
    }
}
