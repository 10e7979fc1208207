package nl.obleria.npo.audio_output;

import nl.obleria.npo.data.model.PlaybackDevice;

// Ordinal-to-case table for switches over audio output types.
public final class AudioOutputSwitchMap {
  /**
   * PHONE, CAST and SONOS map to 1, 2 and 3; any other PlaybackDevice reads 0, which matches no
   * case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$AudioOutputType = new int[PlaybackDevice.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[PlaybackDevice.PHONE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[PlaybackDevice.CAST.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[PlaybackDevice.SONOS.ordinal()] = 3;
  }
}
