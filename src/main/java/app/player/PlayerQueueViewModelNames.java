package app.player;

/**
 * Provides the class name of the player queue view model.
 */
public abstract class PlayerQueueViewModelNames {

  public static String getViewModelClassName() {
    // A plain string literal, so renaming the view model class needs this updated too.
    return "nl.obleria.npo.luister.queue.PlayerQueueViewModel";
  }
}
