/*
 * Builds a fresh AuthorizationHandler from a Context on each call, keeping no state or cache.
 */
package player;

import android.content.Context;

import nl.obleria.npo.luister.player.AuthorizationHandler;

public abstract class AuthorizationHandlerFactory implements dagger.internal.Factory {
    public static AuthorizationHandler create(Context context) {
        return new AuthorizationHandler(context);
    }
}
