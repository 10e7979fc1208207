/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor, which takes no
 * inputs; HttpClientFactory takes that type as its loggingInterceptor input.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // checkNotNull passes the interceptor through, or throws a NullPointerException with this
    // message when the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
