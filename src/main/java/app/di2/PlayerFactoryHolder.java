/*
 * Keeps one shared holder whose playerFactory method returns, as a SourceResolver, whatever
 * PlayerInitializer.OfflineProvider currently holds as its offline content manager.
 */
package app.di2;

import app.player.setup.PlayerInitializer;
import app.source.SourceResolver;

public final class PlayerFactoryHolder {

    public static final PlayerFactoryHolder instance = new PlayerFactoryHolder();

    private PlayerFactoryHolder() {
    }

    // Taken from the player initializer's offline provider.
    public SourceResolver playerFactory() {
        return PlayerInitializer.OfflineProvider.INSTANCE.getOfflineContentManager();
    }
}
