/*
 * Supplies the Moshi from NetworkModule.provideMoshi, which takes no inputs; Moshi is an input of
 * both Retrofit factories and of PlayerProvidesFactory.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

public final class MoshiFactory implements Provider {
  private final NetworkModule module;

  public MoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MoshiFactory create(NetworkModule module) {
    return new MoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule instance) {
    // A null module result ends in a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
