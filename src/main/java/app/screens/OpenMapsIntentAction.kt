/*
 * Opens a maps app on a pick-post point by starting a VIEW intent with a geo URI built from its
 * coordinates, address and name.
 */
package app.screens

import android.content.Intent
import android.net.Uri
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import kotlin.jvm.internal.Lambda

class OpenMapsIntentAction(val point: PickPostPoint, val fragment: PickPostDetailFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val something = point
        var urlEncodedAddress = something.street + ", " + something.zip + " " + something.city
        // Only spaces are replaced with plus signs, so "a b" becomes "a+b"; commas and other
        // characters stay as they are.
        urlEncodedAddress = urlEncodedAddress.replace(" ", "+")
        // The URI has the form geo:lat,long?q=address(name), and the name is inserted without any
        // encoding.
        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("geo:" + something.latitude + "," + something.longitude + "?q=" + urlEncodedAddress + "(" + something.name + ")")))
    }
}
