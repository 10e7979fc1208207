/*
 * Maps each SearchState ordinal to a case number (NotSearching 1, ProvidingTextInput 2, Searching
 * 3) once, at class initialisation; any constant not listed keeps 0.
 */
package nl.obleria.npo.luister.search;

/**
 * Ordinal lookup table for switches over the search state.
 */
public final class SearchStateSwitchMaps {
  public static final int[] $SwitchMap$nl$obleria$npo$luister$search$SearchState = new int[SearchState.values().length];

  static {
    $SwitchMap$nl$obleria$npo$luister$search$SearchState[SearchState.NotSearching.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$luister$search$SearchState[SearchState.ProvidingTextInput.ordinal()] = 2;
    $SwitchMap$nl$obleria$npo$luister$search$SearchState[SearchState.Searching.ordinal()] = 3;
  }
}
