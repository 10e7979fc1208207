/*
 * Provides the OkHttpClient by handing the context and an HttpLoggingInterceptor to
 * NetworkModule.provideOkHttpClient; if that method returns null, checkNotNullFromProvides throws
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HttpClientModule implements Factory {

    public static OkHttpClient provideHttpClient(NetworkModule networkModule, Context context, HttpLoggingInterceptor logger) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.provideOkHttpClient(context, logger)
        );
    }
}
