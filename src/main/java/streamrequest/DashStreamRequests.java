/*
 * Holds one shared StreamInfoRequest built with "dash" when the class loads.
 */
package streamrequest;

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest;

public abstract class DashStreamRequests {
    public static final StreamInfoRequest dashRequest =
            new StreamInfoRequest("dash");
}
