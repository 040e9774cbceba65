/*
 * Carries the required expert User for a navigation destination and reads it back from a Bundle.
 * fromBundle checks the key, then whether the type supports Parcelable or Serializable, then
 * nullness, and throws a different exception at each failed step. Equality and the hash depend on
 * expert alone.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.altetor.api.json_api.User
import java.io.Serializable
import text.LogLevelHandler

class ExpertFragmentArgs(val expert: User) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpertFragmentArgs {
            val checkBundle = ExpertFragmentArgs::class.java
            val temp = "expert"
            // When LogLevelHandler.hasBundleKey returns false for the expert key, control falls
            // through to the missing-argument exception at the end.
            if (LogLevelHandler.hasBundleKey("bundle", bundle, checkBundle, temp)) {
                // User must implement Parcelable or Serializable, or fromBundle throws
                // UnsupportedOperationException naming the class.
                if (Parcelable::class.java.isAssignableFrom(User::class.java).not()) {
                    if (Serializable::class.java.isAssignableFrom(User::class.java).not()) {
                        val init = User::class.java
                        val message = "must implement Parcelable or Serializable or must be an Enum."
                        throw UnsupportedOperationException("${init.getName()} $message")
                    }
                }
                // A stored null passes this cast and is rejected just below.
                val user = bundle.get("expert") as User?
                if (user != null) {
                    return ExpertFragmentArgs(expert = user)
                }
                throw IllegalArgumentException("Argument \"expert\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"expert\" is missing and does not have an android:defaultValue")
        }
    }

    override fun equals(other: Any?): Boolean {
        if ((this === other).not()) {
            if (other !is ExpertFragmentArgs) {
                return false
            }
            if ((expert == other.expert).not()) {
                return false
            }
            return true
        }
        return true
    }

    override fun hashCode(): Int {
        return expert.hashCode()
    }

    override fun toString(): String {
        val str = "ExpertFragmentArgs"
        val prefix = "(expert="
        return "$str$prefix$expert)"
    }
}
