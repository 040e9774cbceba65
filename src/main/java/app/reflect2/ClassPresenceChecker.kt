/*
 * Loads and initializes the named class through Class.forName, returning false if any Exception is
 * thrown.
 */
package app.reflect2

class ClassPresenceChecker : AccountAlertsViewModel {
    override fun isClassPresent(className: String) =
        try {
            Class.forName(className)
            true
        } catch (e: Exception) {
            false
        }
}
