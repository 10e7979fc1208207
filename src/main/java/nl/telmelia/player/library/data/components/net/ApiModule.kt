package nl.telmelia.player.library.data.components.net

import adapter.DateJsonAdapter
import android.content.Context
import com.squareup.moshi.Moshi
import factory.JsonAdapterFactory
import http.ApiFactory
import http.OkHttpClientFactory
import http.RetrofitFactory
import java.util.Date
import nl.telmelia.player.library.a.ApiFactoryProvider
import nl.telmelia.player.library.a.MoshiProvider
import nl.telmelia.player.library.a.OkHttpFactoryProvider
import nl.telmelia.player.library.a.ResponseMapperProvider
import nl.telmelia.player.library.a.RetrofitFactoryProvider
import okhttp3.Interceptor
import response.ResponseMapper

/**
 * Take care of providing injection for relevant classes
 */
object ApiModule {

    /**
     * We need the application context to be able to add it to the OkHttpClient Factory.
     */
    @Volatile
    internal lateinit var applicationContext: Context

    /**
     * Optional interceptors for OkHttpClient Factory
     */
    internal lateinit var optionalInterceptors: List<Interceptor>

    /**
     * Each lazy delegate keeps one instance: apiFactory needs retrofitFactory, which in turn needs
     * moshi and okHttpFactory.
     */
    private val okHttpFactory: OkHttpClientFactory by lazy(OkHttpFactoryProvider)

    private val retrofitFactory: RetrofitFactory by lazy(RetrofitFactoryProvider)

    val apiFactory: ApiFactory by lazy(ApiFactoryProvider)

    val responseMapper: ResponseMapper by lazy(ResponseMapperProvider)

    val moshi: Moshi by lazy(MoshiProvider)

    fun provideApiFactory() = ApiFactory(retrofitFactory)

    /**
     * Dates go through DateJsonAdapter, and nullSafe maps a JSON null to a null Date.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, DateJsonAdapter().nullSafe())
        .add(JsonAdapterFactory())
        .build()

    fun provideRetrofitFactory() = RetrofitFactory(moshi, okHttpFactory)

    /**
     * fun to initialize DI with the interceptor(s) that should be added to the OkHttpClient Factory
     * @param[applicationContext] the application context
     * @param[interceptors] the interceptors that are used in the OkHttpClient Factory
     */
    fun initializeDI(applicationContext: Context, interceptors: List<Interceptor>?) {
        // Only the first context is kept; later calls leave it unchanged.
        if (!this::applicationContext.isInitialized) {
            synchronized(this) {
                this.applicationContext = applicationContext
            }
        }
        // Interceptors are replaced on every call, and null becomes an empty list. They reach the
        // client only if set before okHttpFactory is first used.
        optionalInterceptors = interceptors ?: emptyList()
    }
}
