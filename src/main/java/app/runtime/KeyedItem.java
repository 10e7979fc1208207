/*
 * Describes an item that exposes a string key and an active flag.
 */
package app.runtime;

public interface KeyedItem {
  boolean isActive();
  String getKey();
}
