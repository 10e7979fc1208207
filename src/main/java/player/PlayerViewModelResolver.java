package player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerViewModelResolver implements Factory {
    public static String provide() {
        // Casts the result of checkNotNullFromProvides to String, which throws ClassCastException if anything else
        // comes back.
        return (String) Preconditions.checkNotNullFromProvides(PlayerViewModelName.getViewModelClassName());
    }
}
