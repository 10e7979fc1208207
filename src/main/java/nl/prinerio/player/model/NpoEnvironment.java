package nl.prinerio.player.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Environment
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NpoEnvironment {
  /**
   * For testing.
   */
  int TEST = 0;
  /**
   * Beta environment.
   */
  int BETA = 1;
  /**
   * Production environment.
   */
  int PRODUCTION = 2;
}
