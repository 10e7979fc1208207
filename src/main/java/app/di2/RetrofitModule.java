package app.di2;

import app.auth.AuthProvider;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrofitModule implements Factory {

    /**
     * Uses createCachedHttpClient; AltRetrofitModule builds from createHttpClient with the same
     * auth.
     */
    public static ApolloClient provideRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return Preconditions.checkNotNullFromProvides(
            networkModule.createCachedHttpClient(authProvider)
        );
    }
}
