/*
 * Generic marker interface with no methods, carrying only a type parameter.
 */
package app.json;

public interface TypeMarker<T> {
}
