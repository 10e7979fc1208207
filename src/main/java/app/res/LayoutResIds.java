/*
 * Holds two int resource IDs, set in a static initializer, so they are not compile-time constants
 * copied into callers.
 */
package app.res;

/**
 * Resource IDs.
 */
public abstract class LayoutResIds {
  public static final int itemLayoutId;
  public static final int headerLayoutId;

  static {
    itemLayoutId = 2131361942;
    headerLayoutId = 2131361997;
  }
}
