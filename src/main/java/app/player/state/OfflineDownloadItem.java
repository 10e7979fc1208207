/*
 * Contract for one offline download, exposing its state, identity and NPOSourceConfig along with
 * delete and release operations.
 */
package app.player.state;

import kotlinx.coroutines.flow.r_2;

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

public interface OfflineDownloadItem {

    r_2 getDownloadState();

    String getUniqueId();

    NPOSourceConfig getOfflineSource();

    void delete();

    void release();
}
