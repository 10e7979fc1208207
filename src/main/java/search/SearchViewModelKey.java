package search;

/**
 * The key of SearchViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class SearchViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.search.SearchViewModel";
    }
}
