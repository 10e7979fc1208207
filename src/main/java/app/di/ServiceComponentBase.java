package app.di;

import player.PlayerServiceCallback;

/**
 * Abstract with no members. It adds PlayerServiceCallback to the listed contracts.
 */
public abstract class ServiceComponentBase implements pb.d_2, vb.a_2, di.b_2, PlayerServiceCallback {
}
