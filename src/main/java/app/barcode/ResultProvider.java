/*
 * Declares a single method, provide, that returns a ResultType.
 */
package app.barcode;

public interface ResultProvider {
	ResultType provide();
}
