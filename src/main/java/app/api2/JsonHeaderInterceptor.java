/*
 * Sets both Content-Type and Accept to application/json on every request, replacing any values
 * already present.
 */
package app.api2;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;


import java.io.IOException;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request baseRequest = chain.request();
        Request.Builder builder = baseRequest.newBuilder();
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        return chain.proceed(builder.build());
    }
}
