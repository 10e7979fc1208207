/*
 * Declares a callback contract in Kotlin's continuation-passing shape: each method takes a
 * Continuation and returns an untyped Object.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;

public interface CallbackHandler {

  Object handle(String data, Continuation callback);
  Object onStart(Continuation callback);
  Object onStop(Continuation callback);
  Object onResult(boolean success, Continuation callback);
}
