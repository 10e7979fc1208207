/*
 * Declares a filter over KeyedItem values, with accept and reject tests and a limit.
 */
package app.runtime;

public interface ItemFilter {
  boolean accepts(KeyedItem item);
  boolean rejects(KeyedItem item);
  int getLimit();
}
