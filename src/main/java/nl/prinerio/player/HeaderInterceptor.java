/*
 * OkHttp interceptor that adds a fixed set of headers, copied at construction, to every outgoing
 * request before passing it down the chain.
 */
package nl.prinerio.player;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    private final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = new HashMap(headers);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> map = this.headers;
        // With no headers, the original request proceeds untouched.
        if (map != null && map.size() > 0) {
            Request.Builder newBuilder = request.newBuilder();
            for (String name : this.headers.keySet()) {
                if (!TextUtils.isEmpty(name)) {
                    String value = this.headers.get(name);
                    if (!TextUtils.isEmpty(value)) {
                        // header() replaces any value already set under this name, and entries
                        // with an empty name or value are skipped.
                        newBuilder.header(name, value);
                    }
                }
            }
            request = newBuilder.build();
        }
        return chain.proceed(request);
    }
}
