package http

import android.content.Context
import com.squareup.moshi.Moshi
import okhttp3.Interceptor

/**
 * What the player library's HTTP clients are built from.
 */
class OkHttpClientFactory(val context: Context, val interceptors: List<Interceptor>)

class RetrofitFactory(val moshi: Moshi, val okHttpClientFactory: OkHttpClientFactory)

class ApiFactory(val retrofitFactory: RetrofitFactory)
