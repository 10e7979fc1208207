package app.source;

import dc.c_2;

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

/**
 * Resolves playback either from a URL or from a source config, each taking a continuation.
 */
public interface SourceResolver {
    Object resolveUrl(String url, c_2 continuation);
    Object resolveSource(NPOSourceConfig config, c_2 continuation);
}
