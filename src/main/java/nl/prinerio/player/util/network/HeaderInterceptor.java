/*
 * An OkHttp interceptor that puts one fixed header on every request, replacing any existing value
 * with that name through Request.Builder.header, then passes the rebuilt request down the chain.
 */
package nl.prinerio.player.util.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

  private final String headerName;
  private final String headerValue;

  public HeaderInterceptor(String headerName, String headerValue) {
    this.headerName = headerName;
    this.headerValue = headerValue;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder newRequest = request.newBuilder()
        .header(headerName, headerValue);
    return chain.proceed(newRequest.build());
  }

}
