/*
 * Provides the HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor;
 * HttpClientModule takes an interceptor of this type to build the OkHttpClient.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoggingModule implements Factory {

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule networkModule) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.provideLoggingInterceptor()
        );
    }
}
