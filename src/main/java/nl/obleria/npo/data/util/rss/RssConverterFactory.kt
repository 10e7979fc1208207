/*
 * Retrofit converter factory that returns a new RssFeedConverter whatever the type, annotations or
 * Retrofit instance. Because it never returns null, it claims every response body it is asked
 * about.
 */
package nl.obleria.npo.data.util.rss

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converter factory which turns rss responses into Java classes.
 */
class RssConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        return RssFeedConverter()
    }

    companion object {

        fun create() = RssConverterFactory()
    }
}
