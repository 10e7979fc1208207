package app.di2;

import app.auth.AuthProvider;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AltRetrofitModule implements Factory {

    /**
     * Same inputs as RetrofitModule, but built with createHttpClient instead of
     * createCachedHttpClient.
     */
    public static ApolloClient provideAltRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.createHttpClient(authProvider)
        );
    }
}
