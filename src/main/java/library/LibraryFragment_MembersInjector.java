/*
 * Holds a single static setter that stores the favourites manager in a LibraryFragment's field as
 * given. The private constructor means the class is never instantiated.
 */
package library;

import nl.obleria.npo.luister.favorites.FavoritesManager;
import nl.obleria.npo.luister.library.LibraryFragment;

/**
 * Writes the injected fields of {@link LibraryFragment}.
 */
public final class LibraryFragment_MembersInjector {
    private LibraryFragment_MembersInjector() {
    }

    public static void injectFavoritesManager(LibraryFragment instance, FavoritesManager favoritesManager) {
        instance.favoritesManager = favoritesManager;
    }
}
