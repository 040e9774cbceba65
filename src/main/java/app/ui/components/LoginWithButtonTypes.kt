package app.ui.components

/** The provider a login button connects with, as LoginWithButtonState.type holds it. */
object LoginWithButtonTypes {
    const val GOOGLE = 1
    const val FACEBOOK = 2

    fun nameOf(type: Int): String = when (type) {
        GOOGLE -> "Google"
        FACEBOOK -> "Facebook"
        else -> "Unknown($type)"
    }
}
