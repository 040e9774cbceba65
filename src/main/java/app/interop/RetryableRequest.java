/*
 * Adds an attempt count, an attempt limit and a delay in milliseconds to the id and name passed to
 * k3.o_2.
 */
package app.interop;

public final class RetryableRequest extends k3.o_2 {
    public final int attempts;
    public final long delayMillis;
    public final int maxAttempts;

    public RetryableRequest(int id, String name, int attempts, int maxAttempts, long delayMillis) {
        super(id, name);
        this.attempts = attempts;
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
    }
}
