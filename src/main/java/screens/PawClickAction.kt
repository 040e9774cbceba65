package screens

import com.altetor.qoqa.views.fragments.OtherFragment
import timber.log.Timber

/**
 * The paw in the other page's footer: the way into the hidden admin menu (app.screens.ShowAdminOptionsAction,
 * job 95, not in the build yet). Until that menu builds, a click is only logged.
 */
class PawClickAction(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        Timber.d("Paw clicked on %s", fragment.javaClass.simpleName)
    }
}
