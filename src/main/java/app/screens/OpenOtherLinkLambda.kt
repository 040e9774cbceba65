/*
 * Parses the link's redirectUrl into a Uri for the host MainActivity's deep link handler; the cast
 * throws unless the fragment is attached to one.
 */
package app.screens

import android.net.Uri
import ch.altetor.api.json.OtherLink
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.OtherFragment

class OpenOtherLinkLambda(val fragment: OtherFragment, val link: OtherLink) : () -> Unit {
    override fun invoke() {
        (fragment.activity as MainActivity).deepLinkHandler.handleUri(Uri.parse(link.redirectUrl))
    }
}
