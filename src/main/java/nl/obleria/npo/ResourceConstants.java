/*
 * Holds one int, set in the static block rather than at declaration.
 */
package nl.obleria.npo;

public final class ResourceConstants {
  // Android resource id
  public static final int resourceId;

  static {
    resourceId = 2131427803;
  }
}
