package app.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerQueueViewModelKey implements Factory {

  public static String provide() {
    // The result of checkNotNullFromProvides is cast to String; any other return type throws ClassCastException.
    return (String) Preconditions.checkNotNullFromProvides(PlayerQueueViewModelNames.getViewModelClassName());
  }

}
