/*
 * Callback that passes each received URI straight to the navigator's openWebUri, with no checks of
 * its own.
 */
package app.deeplink

import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class UriHandler(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        navigator.openWebUri(uri)
    }
}
