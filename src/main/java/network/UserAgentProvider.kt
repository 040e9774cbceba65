package network

/** Supplies the user agent sent with the app's HTTP requests. */
interface UserAgentProvider {
    fun getUserAgent(): String
}
