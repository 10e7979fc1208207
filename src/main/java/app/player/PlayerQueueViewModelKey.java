package app.player;

import wb.b_2;
import wb.d_2;

public abstract class PlayerQueueViewModelKey implements b_2 {

  public static String getViewModelName() {
    // The result of d_2.d is cast to String; any other return type throws ClassCastException.
    return (String) d_2.d(PlayerQueueViewModelNames.getViewModelClassName());
  }

}
