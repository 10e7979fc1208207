package app.di2;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

import app.http.HttpClient;

import wb.b_2;
import wb.d_2;

public abstract class HttpClientModule implements b_2 {

    /**
     * Needs the interceptor from LoggingModule; context and logger both go to provideOkHttpClient.
     */
    public static HttpClient provideHttpClient(NetworkModule networkModule, Context context, HttpLoggingInterceptor logger) {
        return d_2.d(
            networkModule.provideOkHttpClient(context, logger)
        );
    }
}
