package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;

import wb.b_2;
import wb.d_2;

public abstract class LoggingModule implements b_2 {

    /**
     * Interceptor comes from the network module; HttpClientModule takes it as input.
     */
    public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule networkModule) {
        return d_2.d(
            networkModule.provideLoggingInterceptor()
        );
    }
}
