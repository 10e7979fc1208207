/*
 * Two ordinal-indexed tables give CAST case 1 and SONOS case 2, and every other PlaybackDevice
 * slot stays 0, matching no case. The static initializer fills both once, with identical contents.
 */
package nl.obleria.npo.audio_output;

import nl.obleria.npo.data.model.PlaybackDevice;

// Ordinal-to-case tables for switches over the cast and Sonos output types.
public final class AudioOutputCastSonosSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$AudioOutputType = new int[PlaybackDevice.values().length];
  /**
   * Blank final, allocated in the static block before its two writes.
   */
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$AudioOutputType$;

  static {
    PlaybackDevice cast = PlaybackDevice.CAST;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[cast.ordinal()] = 1;
    PlaybackDevice sonos = PlaybackDevice.SONOS;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType[sonos.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType$ = new int[PlaybackDevice.values().length];
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType$[cast.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$AudioOutputType$[sonos.ordinal()] = 2;
  }
}
