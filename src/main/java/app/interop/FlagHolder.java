/*
 * Holds one mutable boolean flag that callers read and write directly.
 */
package app.interop;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
