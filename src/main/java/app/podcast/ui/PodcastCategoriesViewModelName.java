/*
 * Returns the fixed, fully qualified class name of the podcast categories view model.
 */
package app.podcast.ui;

public abstract class PodcastCategoriesViewModelName {

    public static String className() {
        return "nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel";
    }
}
