package text

import android.os.Bundle

/** Helpers named by the log sinks and the navigation argument readers. */
object LogLevelHandler {

    /** Name of a log kind, in the order ERROR, WARNING, DEBUG; other values print as their number. */
    @JvmStatic
    fun levelName(kind: Int): String = when (kind) {
        0 -> "ERROR"
        1 -> "WARNING"
        2 -> "DEBUG"
        else -> kind.toString()
    }

    /** Sets the bundle's class loader to that of [owner] (named [name] in messages) and tells if [key] is there. */
    @JvmStatic
    fun hasBundleKey(name: String, bundle: Bundle, owner: Class<*>, key: String): Boolean {
        bundle.classLoader = owner.classLoader
        return bundle.containsKey(key)
    }
}
