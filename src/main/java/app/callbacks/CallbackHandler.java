package app.callbacks;

import dc.c_2;

/**
 * Every method returns Object, so callers must cast each result themselves.
 */
public interface CallbackHandler {

  Object handle(String data, c_2 callback);
  Object onStart(c_2 callback);
  Object onStop(c_2 callback);
  Object onResult(boolean success, c_2 callback);
}
