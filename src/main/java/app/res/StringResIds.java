/*
 * Holds two int resource IDs, assigned once in a static initializer.
 */
package app.res;

/**
 * Resource IDs.
 */
public abstract class StringResIds {
  public static final int titleStringId;
  public static final int subtitleStringId;

  static {
    titleStringId = 2132017415;
    subtitleStringId = 2132017519;
  }
}
