/*
 * Supplies LocalDateTimeProvider objects through one shared provider obtained from getInstance.
 */
package nl.obleria.npo.data.util;

import javax.inject.Provider;

public final class InstanceProvider implements Provider<LocalDateTimeProvider> {
    public static InstanceProvider getInstance() {
        return Holder.instance;
    }

    public static LocalDateTimeProvider createCache() {
        return new LocalDateTimeProvider();
    }

    // Lazily initialised holder for the shared instance
    private static final class Holder {
        private static final InstanceProvider instance = new InstanceProvider();
    }

    @Override
    public LocalDateTimeProvider get() {
        // Builds a fresh LocalDateTimeProvider on every call through createCache, so two calls
        // never return the same object.
        return createCache();
    }
}
