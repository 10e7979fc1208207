package app.di2;

import app.auth.AuthProvider;

import client.RetrofitClient;

import wb.b_2;
import wb.d_2;

public abstract class AltRetrofitModule implements b_2 {

    /**
     * Same inputs as RetrofitModule, but built with createHttpClient instead of
     * createCachedHttpClient.
     */
    public static RetrofitClient provideAltRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return d_2.d(
            networkModule.createHttpClient(authProvider)
        );
    }
}
