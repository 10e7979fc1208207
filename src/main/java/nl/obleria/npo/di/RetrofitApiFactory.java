/*
 * Builds a Retrofit on demand by resolving an OkHttpClient, an RxJava Scheduler and a Moshi, then
 * passing them with the stored NetworkModule through the static provideRetrofitApi. Those three
 * inputs are the types HttpClientFactory, SchedulerFactory and MoshiFactory supply.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

/**
 * Supplies the retrofit2.Retrofit from NetworkModule.provideRetrofitSecondary. It has the same inputs and result
 * type as RetrofitServiceFactory, which calls provideRetrofit instead, so only the module method
 * tells the two apart.
 */
public final class RetrofitApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<io.reactivex.Scheduler> scheduler;

  private final Provider<Moshi> moshi;

  public RetrofitApiFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<io.reactivex.Scheduler> scheduler,
      Provider<Moshi> moshi) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.scheduler = scheduler;
    this.moshi = moshi;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Fetches okHttpClient, then scheduler, then moshi, and asks all three again on each call; an
    // exception from one skips the rest.
    return provideRetrofitApi(module, okHttpClient.get(), scheduler.get(), moshi.get());
  }

  public static RetrofitApiFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<io.reactivex.Scheduler> scheduler,
      Provider<Moshi> moshi) {
    return new RetrofitApiFactory(module, okHttpClient, scheduler, moshi);
  }

  public static retrofit2.Retrofit provideRetrofitApi(NetworkModule instance, OkHttpClient okHttpClient,
      io.reactivex.Scheduler scheduler, Moshi moshi) {
    // Whatever provideRetrofitSecondary returns is passed through, except null, which becomes a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRetrofitSecondary(okHttpClient, scheduler, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
