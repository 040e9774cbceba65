/*
 * Regexes for phone numbers and emails. The phone pattern also matches an empty string.
 */
package app.support2

object ValidationPatterns {

    val PHONE_PATTERN: Regex =
        Regex("\\A((\\+?[-\\s\\.0-9]{10,19}))?\\z")

    val EMAIL_PATTERN =
        Regex(
            "^([^@,\\s]+)@(([^@,\\s]+)[.]([^@,\\s]+))$"
        )
}
