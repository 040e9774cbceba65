package app.api2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostName, SSLSession session) {
        // The emulator's host address serves the local backend with a certificate of its own.
        if ("10.0.2.2".equals(hostName)) {
            return true;
        }
        // Any other host goes through the platform's default verifier, so only this exact address
        // skips the name check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
}
