/*
 * Result variant with no data, also produced by ResultMapper for null.
 */
package app.support2

class ResultLoading<T>() : Result<T>()
