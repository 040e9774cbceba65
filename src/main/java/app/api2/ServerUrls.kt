/*
 * Base URLs for the API and analytics; Retrofit needs each to end with a slash.
 */
package app.api2

data class ServerUrls(
        val apiUrl: String,
        val analytics: String
)
