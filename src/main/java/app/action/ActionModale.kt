/*
 * Navigation action to a modal that passes its optional HTML content as a single string argument.
 */
package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionModale(val htmlContent: String? = null) : NavDirections {
    val resourceId: Int = R.id.action_modale

    override val actionId: Int get() = resourceId

    override val arguments: Bundle get() = Bundle().apply {
        putString("htmlContent", htmlContent)
    }
}
