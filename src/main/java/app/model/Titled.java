package app.model;

/**
 * Anything that exposes a title string.
 */
public interface Titled {
    String getTitle();
}
