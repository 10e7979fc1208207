/*
 * Static helper that stores a ChannelService in a ClassicalPlaylistsFragment's channelService
 * field; the private constructor keeps it from being instantiated.
 */
package playlists;

import nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsFragment;
import nl.obleria.npo.luister.data.service.ChannelService;

/**
 * Writes the injected fields of {@link ClassicalPlaylistsFragment}.
 */
public final class ClassicalPlaylistsFragment_MembersInjector {
    private ClassicalPlaylistsFragment_MembersInjector() {
    }

    public static void setChannelService(ClassicalPlaylistsFragment instance, ChannelService channelService) {
        // A plain field write that overwrites any earlier value and does no null check.
        instance.channelService = channelService;
    }
}
