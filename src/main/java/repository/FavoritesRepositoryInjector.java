/*
 * Static helper that stores an AppAuthDataRepository in a FavoritesRepository's authDataRepository
 * field, overwriting any earlier value; its private constructor keeps it from being instantiated.
 */
package repository;

import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;
import nl.obleria.npo.luister.data.repository.FavoritesRepository;

/**
 * Writes the injected field of {@link FavoritesRepository}.
 */
public final class FavoritesRepositoryInjector {
    private FavoritesRepositoryInjector() {
    }

    public static void setAppAuthDataRepository(FavoritesRepository instance, AppAuthDataRepository appAuthDataRepository) {
        instance.authDataRepository = appAuthDataRepository;
    }
}
