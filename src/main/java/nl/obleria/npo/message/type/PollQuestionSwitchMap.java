/*
 * Maps PollQuestion.DisplayType ordinals to case numbers for a switch: CHIPS is 1, LIST is 2, and
 * any other display type keeps the default 0.
 */
package nl.obleria.npo.message.type;

import nl.obleria.npo.data.model.PollQuestion;

/** @noinspection ALL*/
// Generated class.
public final class PollQuestionSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$PollQuestion$DisplayType = new int[PollQuestion.DisplayType.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$PollQuestion$DisplayType[PollQuestion.DisplayType.CHIPS.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$PollQuestion$DisplayType[PollQuestion.DisplayType.LIST.ordinal()] = 2;
  }
}
