package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import g6.z_2

data class ActionModale(val htmlContent: String? = null) : z_2 {
    val resourceId: Int = R.id.action_modale

    override fun c(): Int = resourceId

    /**
     * A null htmlContent still writes the key, holding null.
     */
    override fun b(): Bundle = Bundle().apply {
        putString("htmlContent", htmlContent)
    }
}
