package tls

/**
 * TLS 1.2-only [TlsSocketFactory] that uses the platform's default trust managers.
 */
class DefaultTlsSocketFactory : TlsSocketFactory() {
    /**
     * Shared instance; its context is built on the first socket or cipher-suite request.
     */
    companion object {
        val instance = DefaultTlsSocketFactory()
    }
}
