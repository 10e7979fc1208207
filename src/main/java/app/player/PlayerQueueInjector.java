package app.player;

import nl.obleria.npo.luister.queue.PlayerQueueFragment;

/**
 * Injects dependencies into a {@link PlayerQueueFragment}.
 */

public interface PlayerQueueInjector  {
  /**
   * HiltQueueFragmentBase calls this at most once per fragment, guarded by its injected flag.
   */
  void inject(PlayerQueueFragment fragmentInjectedInto);
}
