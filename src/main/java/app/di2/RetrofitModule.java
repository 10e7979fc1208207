/*
 * Provides the ApolloClient by having NetworkModule build a cached client around the given
 * AuthProvider; the client's construction and caching live in createCachedApolloClient, and a null
 * result throws NullPointerException.
 */
package app.di2;

import app.auth.AuthProvider;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrofitModule implements Factory {

    /**
     * Uses createCachedApolloClient; AltRetrofitModule builds from createApolloClient with the same
     * auth.
     */
    public static ApolloClient provideApolloClient(NetworkModule networkModule, AuthProvider authProvider) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.createCachedApolloClient(authProvider)
        );
    }
}
