package app.di2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiServiceModule implements Factory {

    /**
     * The Retrofit is produced by networkModule.provideRetrofit from the given HttpClient.
     */
    public static Retrofit provideRetrofit(NetworkModule networkModule, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.provideRetrofit(httpClient)
        );
    }
}
