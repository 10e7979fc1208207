/*
 * Supplies the player view model class name through Dagger's not-null check, which throws if the
 * provided value is null.
 */
package player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerViewModelResolver implements Factory {
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PlayerViewModelName.getViewModelClassName());
    }
}
