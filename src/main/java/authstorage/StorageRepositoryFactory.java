/*
 * Supplies the StorageRepository binding as the StorageDataRepository passed in, unchanged.
 * checkNotNullFromProvides throws if that instance is null rather than letting null be provided.
 */
package authstorage;

import dagger.internal.Preconditions;

import nl.obleria.npo.luister.auth.npoid.data.components.storage.StorageDataRepository;

import storage.StorageRepository;

/**
 * Provides the stored sign-in state through the preference-backed StorageDataRepository.
 */
public final class StorageRepositoryFactory {
    private StorageRepositoryFactory() {
    }

    public static StorageRepository provide(CallbackModule module, StorageDataRepository storageDataRepository) {
        return Preconditions.checkNotNullFromProvides(storageDataRepository);
    }
}
