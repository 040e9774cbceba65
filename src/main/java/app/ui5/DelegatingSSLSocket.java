/*
 * Wraps an existing SSLSocket and forwards each socket and TLS call to it, so a subclass can build
 * on a live TLS socket while the wrapped one does all connecting, I/O and handshaking. The
 * delegate field is the only state, and none of the shown overrides touch the wrapper's own
 * inherited socket state. Every override except setEnabledProtocols is final, which makes protocol
 * selection the only forwarded call a subclass can change. The static applySni helper works on any
 * SSLSocket and is what the socket factory uses on API 24 and later to set the TLS server name.
 */
package app.ui5;

import androidx.compose.ui.platform.o0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import mt.k_2;

/**
 * Declared abstract even though no abstract method appears here, so only subclasses can be
 * instantiated.
 */
public abstract class DelegatingSSLSocket extends SSLSocket {
    /**
     * The socket is shared with whoever created it, not copied, so closing or configuring through
     * either the wrapper or the raw socket affects the same connection.
     */
    public final SSLSocket delegate;

    public DelegatingSSLSocket(SSLSocket delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the socket's server-name list with exactly one SNI host name and drops any names
     * set before. A null hostname makes the SNIHostName constructor throw NullPointerException,
     * and a string that is not a valid DNS host name makes it throw IllegalArgumentException.
     */
    public static void applySni(String hostname, SSLSocket sslSocket) {
        // getSSLParameters hands back a copy, so the change below reaches the socket only through
        // the setSSLParameters call that follows; without that call SNI would silently stay unset.
        SSLParameters parameters = sslSocket.getSSLParameters();
        parameters.setServerNames(o0_2.t(new SNIHostName(hostname)));
        // This must run before the handshake starts, because the server name travels in the first
        // handshake message.
        sslSocket.setSSLParameters(parameters);
    }

    @Override
    public final void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
        k_2.h("listener", listener);
        this.delegate.addHandshakeCompletedListener(listener);
    }

    @Override
    public final void bind(SocketAddress socketAddress) throws IOException {
        k_2.h("localAddr", socketAddress);
        this.delegate.bind(socketAddress);
    }

    /**
     * Synchronized on the wrapper, not the delegate, so it only excludes the other synchronized
     * timeout and buffer-size methods of this same wrapper; code holding the raw socket is not
     * blocked.
     */
    @Override
    public final synchronized void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final void connect(SocketAddress socketAddress) throws IOException {
        k_2.h("remoteAddr", socketAddress);
        this.delegate.connect(socketAddress);
    }

    @Override
    public final boolean equals(Object obj) {
        return k_2.c(this.delegate, obj);
    }

    @Override
    public final SocketChannel getChannel() {
        SocketChannel channel = this.delegate.getChannel();
        k_2.g("delegate.channel", channel);
        return channel;
    }

    @Override
    public final boolean getEnableSessionCreation() {
        return this.delegate.getEnableSessionCreation();
    }

    @Override
    public final String[] getEnabledCipherSuites() {
        String[] enabledCipherSuites = this.delegate.getEnabledCipherSuites();
        k_2.g("delegate.enabledCipherSuites", enabledCipherSuites);
        return enabledCipherSuites;
    }

    @Override
    public final String[] getEnabledProtocols() {
        String[] enabledProtocols = this.delegate.getEnabledProtocols();
        k_2.g("delegate.enabledProtocols", enabledProtocols);
        return enabledProtocols;
    }

    @Override
    public final InetAddress getInetAddress() {
        InetAddress inetAddress = this.delegate.getInetAddress();
        k_2.g("delegate.inetAddress", inetAddress);
        return inetAddress;
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        // This is the delegate's own stream, so reads go straight to the wrapped socket and never
        // pass back through this class.
        InputStream inputStream = this.delegate.getInputStream();
        k_2.g("delegate.inputStream", inputStream);
        return inputStream;
    }

    @Override
    public final boolean getKeepAlive() throws SocketException {
        return this.delegate.getKeepAlive();
    }

    @Override
    public final InetAddress getLocalAddress() {
        InetAddress localAddress = this.delegate.getLocalAddress();
        k_2.g("delegate.localAddress", localAddress);
        return localAddress;
    }

    @Override
    public final int getLocalPort() {
        return this.delegate.getLocalPort();
    }

    @Override
    public final SocketAddress getLocalSocketAddress() {
        SocketAddress localSocketAddress = this.delegate.getLocalSocketAddress();
        k_2.g("delegate.localSocketAddress", localSocketAddress);
        return localSocketAddress;
    }

    @Override
    public final boolean getNeedClientAuth() {
        return this.delegate.getNeedClientAuth();
    }

    @Override
    public final boolean getOOBInline() throws SocketException {
        return this.delegate.getOOBInline();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        // As with the input stream, writes bypass the wrapper entirely.
        OutputStream outputStream = this.delegate.getOutputStream();
        k_2.g("delegate.outputStream", outputStream);
        return outputStream;
    }

    @Override
    public final int getPort() {
        return this.delegate.getPort();
    }

    @Override
    public final synchronized int getReceiveBufferSize() throws SocketException {
        return this.delegate.getReceiveBufferSize();
    }

    @Override
    public final SocketAddress getRemoteSocketAddress() {
        SocketAddress remoteSocketAddress = this.delegate.getRemoteSocketAddress();
        k_2.g("delegate.remoteSocketAddress", remoteSocketAddress);
        return remoteSocketAddress;
    }

    @Override
    public final boolean getReuseAddress() throws SocketException {
        return this.delegate.getReuseAddress();
    }

    @Override
    public final synchronized int getSendBufferSize() throws SocketException {
        return this.delegate.getSendBufferSize();
    }

    /**
     * With SSLSocket semantics this can start the handshake and wait for it if none has run yet,
     * so it may block on the network.
     */
    @Override
    public final SSLSession getSession() {
        SSLSession session = this.delegate.getSession();
        k_2.g("delegate.session", session);
        return session;
    }

    @Override
    public final int getSoLinger() throws SocketException {
        return this.delegate.getSoLinger();
    }

    @Override
    public final synchronized int getSoTimeout() throws SocketException {
        return this.delegate.getSoTimeout();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        k_2.g("delegate.supportedCipherSuites", supportedCipherSuites);
        return supportedCipherSuites;
    }

    @Override
    public final String[] getSupportedProtocols() {
        String[] supportedProtocols = this.delegate.getSupportedProtocols();
        k_2.g("delegate.supportedProtocols", supportedProtocols);
        return supportedProtocols;
    }

    @Override
    public final boolean getTcpNoDelay() throws SocketException {
        return this.delegate.getTcpNoDelay();
    }

    @Override
    public final int getTrafficClass() throws SocketException {
        return this.delegate.getTrafficClass();
    }

    @Override
    public final boolean getUseClientMode() {
        return this.delegate.getUseClientMode();
    }

    @Override
    public final boolean getWantClientAuth() {
        return this.delegate.getWantClientAuth();
    }

    /**
     * The wrapper hashes the same as its raw socket; equals above also works from the delegate
     * rather than from this object.
     */
    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final boolean isBound() {
        return this.delegate.isBound();
    }

    @Override
    public final boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override
    public final boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public final boolean isInputShutdown() {
        return this.delegate.isInputShutdown();
    }

    @Override
    public final boolean isOutputShutdown() {
        return this.delegate.isOutputShutdown();
    }

    @Override
    public final void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
        k_2.h("listener", listener);
        this.delegate.removeHandshakeCompletedListener(listener);
    }

    @Override
    public final void sendUrgentData(int data) throws IOException {
        this.delegate.sendUrgentData(data);
    }

    @Override
    public final void setEnableSessionCreation(boolean flag) {
        this.delegate.setEnableSessionCreation(flag);
    }

    @Override
    public final void setEnabledCipherSuites(String[] suites) {
        k_2.h("suites", suites);
        this.delegate.setEnabledCipherSuites(suites);
    }

    /**
     * Unlike every other override this is not final, so a subclass can change or filter the
     * protocol list before it reaches the delegate.
     */
    @Override
    public void setEnabledProtocols(String[] protocols) {
        k_2.h("protocols", protocols);
        this.delegate.setEnabledProtocols(protocols);
    }

    @Override
    public final void setKeepAlive(boolean on) throws SocketException {
        this.delegate.setKeepAlive(on);
    }

    @Override
    public final void setNeedClientAuth(boolean flag) {
        this.delegate.setNeedClientAuth(flag);
    }

    @Override
    public final void setOOBInline(boolean on) throws SocketException {
        this.delegate.setOOBInline(on);
    }

    @Override
    public final void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        this.delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    @Override
    public final synchronized void setReceiveBufferSize(int size) throws SocketException {
        this.delegate.setReceiveBufferSize(size);
    }

    @Override
    public final void setReuseAddress(boolean flag) throws SocketException {
        this.delegate.setReuseAddress(flag);
    }

    @Override
    public final synchronized void setSendBufferSize(int size) throws SocketException {
        this.delegate.setSendBufferSize(size);
    }

    @Override
    public final void setSoLinger(boolean on, int linger) throws SocketException {
        this.delegate.setSoLinger(on, linger);
    }

    /**
     * The timeout is in milliseconds: zero lets reads block without limit, and a negative value
     * makes the socket throw IllegalArgumentException.
     */
    @Override
    public final synchronized void setSoTimeout(int timeout) throws SocketException {
        this.delegate.setSoTimeout(timeout);
    }

    @Override
    public final void setTcpNoDelay(boolean on) throws SocketException {
        this.delegate.setTcpNoDelay(on);
    }

    @Override
    public final void setTrafficClass(int trafficClass) throws SocketException {
        this.delegate.setTrafficClass(trafficClass);
    }

    @Override
    public final void setUseClientMode(boolean flag) {
        this.delegate.setUseClientMode(flag);
    }

    @Override
    public final void setWantClientAuth(boolean flag) {
        this.delegate.setWantClientAuth(flag);
    }

    @Override
    public final void shutdownInput() throws IOException {
        this.delegate.shutdownInput();
    }

    @Override
    public final void shutdownOutput() throws IOException {
        this.delegate.shutdownOutput();
    }

    /**
     * Starts the handshake explicitly. Without this call the delegate starts it on the first read
     * or write, so SNI and protocol settings must be in place before either.
     */
    @Override
    public final void startHandshake() throws IOException {
        this.delegate.startHandshake();
    }

    @Override
    public final String toString() {
        // Reports the wrapped socket's description, so logs show the underlying connection rather
        // than the wrapper.
        String description = this.delegate.toString();
        k_2.g("delegate.toString()", description);
        return description;
    }

    /**
     * The timeout is in milliseconds and zero waits without limit; if it expires, the delegate
     * throws SocketTimeoutException.
     */
    @Override
    public final void connect(SocketAddress socketAddress, int timeout) throws IOException {
        k_2.h("remoteAddr", socketAddress);
        this.delegate.connect(socketAddress, timeout);
    }
}
