package repository;

import kotlinx.coroutines.CoroutineDispatcher;

import nl.obleria.npo.luister.data.repository.FavoritesRepository;

import retrofit2.Retrofit;

/**
 * Builds the favourites repository; its sign-in repository is set afterwards by
 * FavoritesRepositoryInjector.
 */
public final class FavoritesRepositoryFactory {
    private FavoritesRepositoryFactory() {
    }

    public static FavoritesRepository create(Retrofit retrofit, CoroutineDispatcher ioDispatcher) {
        return new FavoritesRepository(retrofit, ioDispatcher);
    }
}
