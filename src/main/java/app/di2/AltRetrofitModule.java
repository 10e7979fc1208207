package app.di2;

import app.auth.AuthProvider;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AltRetrofitModule implements Factory {

    /**
     * Same inputs as RetrofitModule, but built with createApolloClient instead of
     * createCachedApolloClient.
     */
    public static ApolloClient provideAltApolloClient(NetworkModule networkModule, AuthProvider authProvider) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.createApolloClient(authProvider)
        );
    }
}
