package app.support2

/**
 * A generic class that holds a value with its loading status.
 */
sealed class Result<T>
