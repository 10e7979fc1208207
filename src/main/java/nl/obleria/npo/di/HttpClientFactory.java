/*
 * Builds an OkHttpClient on demand from a Context, a RadioTokenInterceptor and an
 * HttpLoggingInterceptor, passing them with the stored NetworkModule to provideOkHttpClient.
 * DataUtilFactory and LoggingInterceptorFactory supply those two interceptor types, and the
 * OkHttpClient is an input of both Retrofit factories here.
 */
package nl.obleria.npo.di;

import android.content.Context;

import javax.inject.Provider;

import nl.obleria.npo.data.util.RadioTokenInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<RadioTokenInterceptor> headerInjector;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  public HttpClientFactory(NetworkModule module, Provider<Context> context,
      Provider<RadioTokenInterceptor> headerInjector,
      Provider<HttpLoggingInterceptor> loggingInterceptor) {
    this.module = module;
    this.context = context;
    this.headerInjector = headerInjector;
    this.loggingInterceptor = loggingInterceptor;
  }

  @Override
  public OkHttpClient get() {
    // Arguments resolve left to right, so context is fetched first and loggingInterceptor last; an
    // exception from one provider skips the later ones and the module call.
    return provideOkHttpClient(module, context.get(), headerInjector.get(), loggingInterceptor.get());
  }

  public static HttpClientFactory create(NetworkModule module, Provider<Context> context,
      Provider<RadioTokenInterceptor> headerInjector,
      Provider<HttpLoggingInterceptor> loggingInterceptor) {
    return new HttpClientFactory(module, context, headerInjector, loggingInterceptor);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      RadioTokenInterceptor headerInjector, HttpLoggingInterceptor loggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOkHttpClient(context, headerInjector, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
