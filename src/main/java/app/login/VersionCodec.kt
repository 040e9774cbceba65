package app.login

/**
 * Names the login type codes that UserModel tracks: 1 password login and registration, 2 Facebook,
 * 3 Google.
 */
object VersionCodec {
    fun nameOf(loginType: Int): String = when (loginType) {
        1 -> "email"
        2 -> "facebook"
        3 -> "google"
        else -> ""
    }
}
