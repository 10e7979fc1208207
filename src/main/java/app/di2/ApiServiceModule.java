package app.di2;

import app.http.HttpClient;

import api.ApiService;

import wb.b_2;
import wb.d_2;

public abstract class ApiServiceModule implements b_2 {

    /**
     * The ApiService is produced by networkModule.provideRetrofit from the given HttpClient.
     */
    public static ApiService provideApiService(NetworkModule networkModule, HttpClient httpClient) {
        return d_2.d(
            networkModule.provideRetrofit(httpClient)
        );
    }
}
