/*
 * Provides the podcast categories view model's fully qualified class name, taken from
 * PodcastCategoriesViewModelName, as an injectable string key.
 */
package app.podcast.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PodcastCategoriesViewModelKeyProvider implements Factory {

    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(PodcastCategoriesViewModelName.className());
    }
}
