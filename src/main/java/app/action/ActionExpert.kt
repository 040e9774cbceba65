/*
 * Navigation action to an expert's screen, carrying one required, non-null User.
 */
package app.action

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionExpert(val expert: User) : NavDirections {
    val resourceId: Int = R.id.action_expert

    override val actionId: Int get() = resourceId

    /**
     * Here a User class that is neither Parcelable nor Serializable makes every read of arguments
     * throw, instead of leaving the key out; the casts are non-null because expert cannot be null.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if(Parcelable::class.java.isAssignableFrom(User::class.java)) {
            putParcelable("expert", expert as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(User::class.java)) {
            putSerializable("expert", expert as Serializable)
        } else {
            throw UnsupportedOperationException(User::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
