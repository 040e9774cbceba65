/*
 * Rebuilds the thematic screen's navigation arguments from a Bundle. It reads an optional string
 * id and an optional ThematicState, and a key that is absent leaves its field null.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import com.altetor.qaraq.views.ThematicState
import java.io.Serializable

data class ThematicFragmentArgs(
    val thematicId: String? = null,
    val thematic: ThematicState? = null
) : androidx.navigation.NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ThematicFragmentArgs {
            var thematicId: String? = null
            // The class loader is set before the first key lookup, so that a ThematicState stored
            // in the bundle can be unmarshalled with this app's classes.
            if (bundle.run { classLoader = ThematicFragmentArgs::class.java.classLoader; containsKey("thematicId") }) {
                thematicId = bundle.getString("thematicId")
            }
            var thematic: ThematicState? = null
            if (bundle.containsKey("thematic")) {

                if (Parcelable::class.java.isAssignableFrom(ThematicState::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThematicState::class.java)
                ) {
                    // The class check only guards the read. A stored null gives null, and a value
                    // of another type fails the cast.
                    thematic = bundle.get("thematic") as ThematicState?
                } else {
                    // Thrown only when the "thematic" key is present and ThematicState implements
                    // neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(
                        "${ThematicState::class.java.name} must" +
                            " implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return ThematicFragmentArgs(thematicId = thematicId, thematic = thematic)
        }
    }
}
