/*
 * Rewrites the Host header when the configured API URL points at the emulator's host address, and
 * passes every other request through unchanged.
 */
package app.api2;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;


import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class EmulatorHostInterceptor implements Interceptor {
    public final ServerUrls config;

    public EmulatorHostInterceptor(ServerUrls config) {
        this.config = config;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ServerUrls config = this.config;
        Request baseRequest = chain.request();
        boolean isEmulator = Intrinsics.areEqual(config != null ? config.getApiUrl() : null, "https://10.0.2.2/");
        if (!isEmulator) {
            return chain.proceed(baseRequest);
        } else {
            // Requests to the emulator's host address carry the local server's name in the Host header.
            Request.Builder builder = baseRequest.newBuilder();
            // header() replaces any existing Host value rather than adding a second one.
            builder.header("host", "local-backend.example");
            return chain.proceed(builder.build());
        }
    }
}
