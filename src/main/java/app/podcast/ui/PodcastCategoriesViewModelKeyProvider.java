package app.podcast.ui;

import wb.b_2;
import wb.d_2;

public abstract class PodcastCategoriesViewModelKeyProvider implements b_2 {

    /**
     * The key string is the view model's fully qualified class name.
     */
    public static String viewModelName() {
        return d_2.d(PodcastCategoriesViewModelName.className());
    }
}
