/*
 * Lets each request run, then logs one line with the method, URL, whether an Authorization header
 * was sent, the response's Cache-Control value and the status code. The request is logged without
 * its headers' values and the response is returned untouched.
 */
package app.api2;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;


import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import kotlin.collections.ArraysKt;

public final class NetworkLogInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger2.LogSink logSink = Logger2.instance;

        Set<String> keys = request.headers().names();
        boolean isAuthenticated = false;
        // Stops at the first header name equal to "Authorization". The match is exact and
        // case-sensitive, so a lower-case "authorization" counts as anonymous.
        if (!keys.isEmpty()) {
            Iterator<String> it = keys.iterator();
            do {
                if (!it.hasNext()) {
                    break;
                }
                String any = it.next();
                isAuthenticated = Intrinsics.areEqual(any, "Authorization");
            } while (!isAuthenticated);
        }

        String cacheControl = response.header("Cache-Control");
        String[] parts = new String[6];
        parts[0] = "Network call => ";
        parts[1] = request.method();
        parts[2] = request.url().toString();
        parts[3] = isAuthenticated ? "authenticated" : "anonymous";
        // A missing header is concatenated as the text "null".
        parts[4] = "Cache-Control: " + cacheControl;
        parts[5] = String.valueOf(response.code());
        logSink.log(ArraysKt.joinToString(parts, " - ", "", "", -1, "...", null));
        return response;
    }
}
