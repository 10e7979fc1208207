/*
 * Maps each MessageState ordinal to a switch case number: SENDING 1, SENT 2, DEFAULT 3 and ERROR
 * 4. The table is sized from values(), so any other constant reads 0 and takes no case.
 */
package nl.obleria.npo.message.type;

import nl.obleria.npo.data.model.MessageState;

/** @noinspection ALL*/
// Generated class.
public final class MessageStateStatusMap {
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$MessageState = new int[MessageState.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$MessageState[MessageState.SENDING.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$MessageState[MessageState.SENT.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$data$model$MessageState[MessageState.DEFAULT.ordinal()] = 3;
    $SwitchMap$nl$obleria$npo$data$model$MessageState[MessageState.ERROR.ordinal()] = 4;
  }
}
