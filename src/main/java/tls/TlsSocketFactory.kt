/*
 * Builds sockets through a lazily created SSLContext socket factory and restricts each SSLSocket
 * it returns to the single protocol in protocols. Subclasses change only how the context is made;
 * every createSocket overload is final and follows the same create-then-restrict step.
 */
package tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * SSLSocketFactory that restricts every created socket to TLS 1.2.
 *
 * Socket creation is delegated to the socket factory of the [SSLContext]
 * returned by [createSslContext], which subclasses may override.
 */
abstract class TlsSocketFactory : SSLSocketFactory() {
    val protocol: String = "TLSv1.2"

    val protocols = arrayOf("TLSv1.2")

    /**
     * Lazy so that an overriding createSslContext runs on first use, after the subclass is fully
     * constructed, rather than during this base class's constructor.
     */
    val delegate: SSLSocketFactory by lazy { createSslContext().socketFactory }

    open fun createSslContext(): SSLContext = SSLContext.getInstance(protocol).apply {
        // Null key managers, trust managers and random source make the context use the platform
        // defaults for each.
        init(null, null, null)
    }

    fun enableTls(socket: Socket) {
        // Sockets that are not SSLSocket are returned unchanged, without any protocol restriction.
        if (socket is SSLSocket) {
            socket.enabledProtocols = protocols
        }
    }

    final override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    final override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    /**
     * Layers TLS over an already connected socket; with autoClose true, closing the returned
     * socket also closes s.
     */
    final override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val socket: Socket = delegate.createSocket(s, host, port, autoClose)
        enableTls(socket)
        return socket
    }

    final override fun createSocket(host: String, port: Int): Socket {
        val socket: Socket = delegate.createSocket(host, port)
        enableTls(socket)
        return socket
    }

    final override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        val socket: Socket = delegate.createSocket(host, port, localHost, localPort)
        enableTls(socket)
        return socket
    }

    final override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket: Socket = delegate.createSocket(host, port)
        enableTls(socket)
        return socket
    }

    final override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        val socket: Socket = delegate.createSocket(address, port, localAddress, localPort)
        enableTls(socket)
        return socket
    }
}
