/*
 * An error model for connection failures that uses a fixed retry message and carries the callback
 * to run on retry.
 */
package app.observer;

import ch.alpsoft.qoqa.ui.R;

import lt.a_2;

import ys.u_2;

public final class ConnectionRetryError extends ErrorModel {
    public final a_2<u_2> onRetry;

    public ConnectionRetryError(a_2<u_2> onRetry) {
        super(R.string.error_message_connection_retry);
        this.onRetry = onRetry;
    }
}
