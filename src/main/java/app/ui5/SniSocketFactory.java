/*
 * Creates TLS sockets from a context built with the given trust managers. Each createSocket
 * overload gets a socket from that context's factory and passes it through enableSni. enableSni
 * sets the server name on the raw SSLSocket when a host is known and wraps it in LogoViewModel.
 * The no-argument overload has no host, so its sockets get no server name here.
 */
package app.ui5;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import mt.k_2;

public final class SniSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    /**
     * Null key managers fall back to the provider defaults. Any failure, such as
     * NoSuchAlgorithmException, is rethrown unchanged through sneakyThrow rather than wrapped.
     */
    public SniSocketFactory(TrustManager[] trustManagers) {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            k_2.g("sc.socketFactory", socketFactory);
            this.delegate = socketFactory;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Wraps SSL sockets and sets the SNI host name when one is given
    public static Socket enableSni(Socket socket, String host) {
        if (socket instanceof SSLSocket) {
            SSLSocket dynamicProxy = (SSLSocket) socket;
            // The wrapper shares the raw socket, so settings applied to dynamicProxy below are
            // visible through it even though it is built first.
            SSLSocket proxiedSocket = new LogoViewModel(dynamicProxy);
            if (host != null) {
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 24 and later take server names through SSLParameters. Older releases use
                    // a public setHostname(String) found by reflection on the socket's runtime
                    // class; if that method is absent, the catch below turns the failure into
                    // IllegalStateException.
                    if (sdkInt >= 24) {
                        DelegatingSSLSocket.applySni(host, dynamicProxy);
                    } else {
                        Method method = dynamicProxy.getClass().getMethod("setHostname", String.class);
                        method.invoke(dynamicProxy, host);
                    }
                } catch (Exception e) {
                    // Any failure here, including a host name that SNIHostName rejects, aborts
                    // socket creation rather than letting the socket connect without a server
                    // name.
                    throw new IllegalStateException("Could not enable SNI", e);
                }
            }
            socket = proxiedSocket;
        }
        return socket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        Socket socket = this.delegate.createSocket();
        k_2.g("delegate.createSocket()", socket);
        return enableSni(socket, null);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        String[] defaultCipherSuites = this.delegate.getDefaultCipherSuites();
        k_2.g("delegate.defaultCipherSuites", defaultCipherSuites);
        return defaultCipherSuites;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        k_2.g("delegate.supportedCipherSuites", supportedCipherSuites);
        return supportedCipherSuites;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        k_2.h("socket", socket);
        k_2.h("host", host);
        Socket layeredSocket = this.delegate.createSocket(socket, host, port, autoClose);
        k_2.g("delegate.createSocket(socket, host, i, b)", layeredSocket);
        return enableSni(layeredSocket, host);
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        k_2.h("host", host);
        Socket socket = this.delegate.createSocket(host, port);
        k_2.g("delegate.createSocket(host, i)", socket);
        return enableSni(socket, host);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        k_2.h("host", host);
        k_2.h("inetAddress", localAddress);
        Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
        k_2.g("delegate.createSocket(host, i, inetAddress, i1)", socket);
        return enableSni(socket, host);
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        k_2.h("inetAddress", inetAddress);
        Socket socket = this.delegate.createSocket(inetAddress, port);
        k_2.g("delegate.createSocket(inetAddress, i)", socket);
        // getHostName may do a blocking reverse DNS lookup; if no name is found, it returns the
        // textual IP, which then becomes the server name.
        return enableSni(socket, inetAddress.getHostName());
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        k_2.h("inetAddress", inetAddress);
        k_2.h("inetAddress1", localAddress);
        Socket socket = this.delegate.createSocket(inetAddress, port, localAddress, localPort);
        k_2.g("delegate.createSocket(in\u2026ess, i, inetAddress1, i1)", socket);
        return enableSni(socket, inetAddress.getHostName());
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime, so the original checked exception propagates
        // unwrapped; the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
