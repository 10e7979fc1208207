package app.di2;

import app.auth.AuthProvider;

import client.RetrofitClient;

import wb.b_2;
import wb.d_2;

public abstract class RetrofitModule implements b_2 {

    /**
     * Uses createCachedHttpClient; AltRetrofitModule builds from createHttpClient with the same
     * auth.
     */
    public static RetrofitClient provideRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return d_2.d(
            networkModule.createCachedHttpClient(authProvider)
        );
    }
}
