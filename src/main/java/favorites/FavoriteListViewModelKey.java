package favorites;

/**
 * The key of FavoriteListViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class FavoriteListViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.favorites.FavoriteListViewModel";
    }
}
