/*
 * When the auth token changes, passes the new token to the fragment's tracker service,
 * reinitialises Koin, recreates the hosting activity if there is one, and shows a short toast.
 */
package app.screens

import android.widget.Toast
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.fragments.OtherFragment

class AuthTokenChangedHandler(private val fragment: OtherFragment) : (String) -> Unit {
    override fun invoke(token: String) {
        fragment.trackerService.setTokenUrl(token)
        QoqaApp.INSTANCE.initKoin()
        fragment.activity?.recreate()
        Toast.makeText(fragment.context, "Auth token changed!", 0).show()
    }
}
