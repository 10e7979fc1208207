/*
 * Gives a switch on Suggestion.Type case numbers indexed by ordinal, PROMPT as 1 and TEXT as 2;
 * any unlisted type reads 0.
 */
package nl.obleria.npo.message;

import nl.obleria.npo.data.model.Suggestion;

/** @noinspection ALL*/
// Generated class.
public final class SuggestionSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$data$model$Suggestion$Type = new int[Suggestion.Type.values().length];

  static {
    $SwitchMap$nl$obleria$npo$data$model$Suggestion$Type[Suggestion.Type.PROMPT.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$data$model$Suggestion$Type[Suggestion.Type.TEXT.ordinal()] = 2;
  }
}
