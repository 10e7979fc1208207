package nl.obleria.npo.audio_output;

import nl.obleria.npo.data.model.AudioOutputType;

// Ordinal-to-case table for switches over audio output types.
public final class AudioOutputSwitchMap {
  /**
   * PHONE, CAST and SONOS map to 1, 2 and 3; any other AudioOutputType reads 0, which matches no
   * case.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$AudioOutputType = new int[AudioOutputType.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[AudioOutputType.PHONE.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[AudioOutputType.CAST.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[AudioOutputType.SONOS.ordinal()] = 3;
  }
}
