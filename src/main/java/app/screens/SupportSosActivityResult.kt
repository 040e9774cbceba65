/*
 * Launches the intent for a result from the support SOS fragment, using request code 1.
 */
package app.screens

import android.content.Intent
import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosActivityResult(private val fragment: SupportSosFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, 1)
    }
}
