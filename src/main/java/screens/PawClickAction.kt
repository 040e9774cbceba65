package screens

import app.screens.ShowAdminOptionsAction
import com.altetor.qoqa.views.fragments.OtherFragment

/** The paw in the other page's footer: the way into the hidden admin menu. */
class PawClickAction(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        ShowAdminOptionsAction(fragment)()
    }
}
