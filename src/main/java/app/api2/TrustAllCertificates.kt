/*
 * X509TrustManager whose client and server checks return without throwing for any certificate
 * chain, and which lists no accepted issuers.
 */
package app.api2

import android.annotation.SuppressLint

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
internal class TrustAllCertificates : X509TrustManager {

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
        // do nothing
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
        // do nothing
    }

    /**
     * Returns an empty array rather than null, as the interface expects.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

}
