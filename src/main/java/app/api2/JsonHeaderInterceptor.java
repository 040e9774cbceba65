package app.api2;

import http.ErrorResponse;
import http.Interceptor;
import http.Request;

import chain.InterceptorChain;

import java.io.IOException;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public final ErrorResponse intercept(InterceptorChain chain) throws IOException {
        Request baseRequest = chain.request;
        Request.Builder builder = new Request.Builder(baseRequest);
        // Set on every request, bodyless ones included, so the server always sees JSON as both
        // content and response type.
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        return chain.proceed(builder.build());
    }
}
