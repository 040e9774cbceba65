package app.api2;

import http.ErrorResponse;
import http.Interceptor;
import http.Request;

import chain.InterceptorChain;

import java.io.IOException;

import intrinsics.Intrinsics;

public final class EmulatorHostInterceptor implements Interceptor {
    public final ServerUrls config;

    public EmulatorHostInterceptor(ServerUrls config) {
        this.config = config;
    }

    @Override
    public final ErrorResponse intercept(InterceptorChain chain) throws IOException {
        ServerUrls config = this.config;
        Request baseRequest = chain.request;
        // Only an exact match, including the trailing slash, counts. A null config or any other
        // URL passes the request through unchanged.
        boolean isEmulator = Intrinsics.areEqual(config != null ? config.apiUrl : null, "https://10.0.2.2/");
        if (!isEmulator) {
            return chain.proceed(baseRequest);
        } else {
            // Requests to the emulator's host address carry the local server's name in the Host header.
            Request.Builder builder = new Request.Builder(baseRequest);
            builder.header("host", "local-backend.example");
            return chain.proceed(builder.build());
        }
    }
}
