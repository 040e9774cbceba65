/*
 * Holds a login button's type, background flag and click handler, with its own equality, hashing
 * and a toString that prints the type by name.
 */
package app.ui.components

class LoginWithButtonState(

    val type: Int,
    val onBackground: Boolean,
    val onClick: () -> Unit

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginWithButtonState) return false
        if (type != other.type) return false
        if (onBackground != other.onBackground) return false
        // Lambdas compare by identity, so two states that differ only by a newly created handler
        // are unequal.
        if (onClick != other.onClick) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: type 2 with onBackground true gives (62 + 1) * 31 = 1953, then the handler's
        // hash is added.
        var result = type * 31
        result = (result + (if (onBackground) 1 else 0)) * 31
        result = (result + onClick.hashCode())
        return result
    }

    override fun toString(): String {
        return "LoginWithButtonState(type=${LoginWithButtonTypes.nameOf(type)}, onBackground=${onBackground}, onClick=${onClick})"
    }
}
