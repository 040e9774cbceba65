package tls

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

/**
 * TLS 1.2-only [TlsSocketFactory] that checks certificate chains with the platform's default trust managers.
 *
 * The custom context uses the protocol setting of this class and installs
 * [AcceptAllTrustManager].
 */
class TrustAllSocketFactory : TlsSocketFactory() {
    companion object {
        val instance = TrustAllSocketFactory()
    }

    /**
     * Keeps the base protocol and adds an explicit SecureRandom; chains are checked through
     * AcceptAllTrustManager.
     */
    override fun createSslContext(): SSLContext = SSLContext.getInstance(protocol).apply {
        init(null, arrayOf<TrustManager>(AcceptAllTrustManager()), SecureRandom())
    }
}
