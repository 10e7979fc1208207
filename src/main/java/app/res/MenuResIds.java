/*
 * Holds one int resource ID, assigned once when the class initializes.
 */
package app.res;

/**
 * Resource ID.
 */
public abstract class MenuResIds {
  public static final int mainMenuId;

  static {
    mainMenuId = 2131558669;
  }
}
