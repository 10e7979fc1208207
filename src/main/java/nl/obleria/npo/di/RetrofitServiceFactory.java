/*
 * Produces a Retrofit on demand from a resolved OkHttpClient, RxJava Scheduler and Moshi, handing
 * them with the stored NetworkModule to the static provideRetrofitService. Nothing is cached, so
 * the providers and the module decide whether callers share one Retrofit.
 */
package nl.obleria.npo.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

/**
 * Supplies the retrofit2.Retrofit from NetworkModule.provideRetrofit. RetrofitApiFactory takes the same three
 * inputs and returns the same type but calls provideRetrofitSecondary, so the two are easy to swap
 * by mistake.
 */
public final class RetrofitServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<io.reactivex.Scheduler> scheduler;

  private final Provider<Moshi> moshi;

  public RetrofitServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<io.reactivex.Scheduler> scheduler,
      Provider<Moshi> moshi) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.scheduler = scheduler;
    this.moshi = moshi;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Left-to-right evaluation fetches okHttpClient first and moshi last, so if the scheduler
    // provider fails, moshi is not asked.
    return provideRetrofitService(module, okHttpClient.get(), scheduler.get(), moshi.get());
  }

  public static RetrofitServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient, Provider<io.reactivex.Scheduler> scheduler,
      Provider<Moshi> moshi) {
    return new RetrofitServiceFactory(module, okHttpClient, scheduler, moshi);
  }

  public static retrofit2.Retrofit provideRetrofitService(NetworkModule instance,
      OkHttpClient okHttpClient, io.reactivex.Scheduler scheduler, Moshi moshi) {
    // The module method is provideRetrofit; a null result throws a NullPointerException with this
    // message instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, scheduler, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
