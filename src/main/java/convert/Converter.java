/*
 * Root contract for converters: each reports the class of object it handles, which may be null.
 */
package convert;

public interface Converter {
    Class<?> getSupportedType();
}
