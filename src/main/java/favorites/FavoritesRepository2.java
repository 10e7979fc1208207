/*
 * Declares favorite and recent-item operations in Kotlin's suspending style: each method takes a
 * Continuation and returns Object, which is either the result or a suspension marker.
 */
package favorites;

import kotlin.coroutines.Continuation;

public interface FavoritesRepository2 {
    Object fetchFavorites(boolean refresh, Continuation cont);
    Object fetchRecent(boolean refresh, Continuation cont);
    Object addFavorite(Continuation cont);
    Object removeFavorite(Continuation cont);
    Object isFavorite(Continuation cont);
    Object getFavoriteStatus(Continuation cont);
}
