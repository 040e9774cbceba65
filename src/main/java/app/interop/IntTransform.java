/*
 * Declares a single-method contract that maps one int to another int.
 */
package app.interop;

public interface IntTransform {
    int transform(int value);
}
