/*
 * Handles a failed composition load by the kind of Throwable. Network-type I/O failures are logged
 * only as a warning: socket, closed channel, interrupted I/O, protocol, SSL, unknown host and
 * unknown service. Every other error is rethrown wrapped in an IllegalStateException.
 */
package app.animation;

import app.util.AnimationLog;
import app.util.ThreadState;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorListener implements CalendarState {
    @Override
    public final void onResult(Object result) {
        Throwable error = (Throwable) result;
        CompositionErrorListener defaultListener = LottieAnimationView.U;
        ThreadLocal local = ThreadState.local;
        // InterruptedIOException also covers socket timeouts, because SocketTimeoutException
        // extends it.
        boolean networkError = error instanceof SocketException || error instanceof ClosedChannelException || error instanceof InterruptedIOException || error instanceof ProtocolException || error instanceof SSLException || error instanceof UnknownHostException || error instanceof UnknownServiceException;
        if (networkError) {
            AnimationLog.warning("Unable to load composition.", error);
        } else {
            // Non-network failures are treated as parse failures and escape the listener as an
            // unchecked exception.
            throw new IllegalStateException("Unable to parse composition", error);
        }
    }
}
