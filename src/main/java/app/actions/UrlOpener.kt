package app.actions

import android.content.Context
import app.api2.openUrl

/**
 * Opens the given URL with the bound [Context].
 */
class UrlOpener(private val context: Context) : (String) -> Unit {
    /**
     * The URL is passed on unchanged; any exception from openUrl reaches the caller.
     */
    override operator fun invoke(url: String) {
        openUrl(context, url)
    }
}
