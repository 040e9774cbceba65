package app.download

import android.content.Context
import app.api2.openUrl

/** Opens the files that offer components link to. */
object ComponentDownloader {

    /** Hands the PDF's URL to the app that views it (a PDF viewer or the browser). */
    @JvmStatic
    fun openPdf(context: Context, url: String) = openUrl(context, url)
}
