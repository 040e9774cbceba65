package fragmentargs

/**
 * Holds the optional bundle key shared by typed argument delegates.
 */
abstract class ArgumentDelegate<T>(val key: String?)
