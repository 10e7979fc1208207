/*
 * Supplies the player queue view model's class name, failing with an exception if the name source
 * returns null.
 */
package app.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerQueueViewModelKey implements Factory {

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlayerQueueViewModelNames.getViewModelClassName());
  }

}
