/*
 * Saves or clears the server URL override in the "beta-config" preferences, then re-runs the app's
 * Koin setup and recreates the hosting activity.
 */
package app.screens

import android.content.Context
import app.api2.ServerUrls
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.fragments.OtherFragment
import org.json.JSONArray

internal class SaveServerUrlsAction(private val fragment: OtherFragment, private val urls: ServerUrls?) : () -> Unit? {
    override fun invoke(): Unit? {
        fragment.activity?.application?.let { app ->
            if (app is QoqaApp) {
                val prefs = app.getSharedPreferences("beta-config", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                if (urls != null) {
                    val serverUrlsJSON = JSONArray(listOf(urls.apiUrl, urls.analytics)).toString()
                    editor.putString("server_urls", serverUrlsJSON)
                } else {
                    // Passing null urls removes the override key.
                    editor.remove("server_urls")
                }
                // apply updates the in-memory preferences straight away and writes to disk in the
                // background; this happens before initKoin runs.
                editor.apply()
                app.initKoin()
            }
        }
        // The activity is recreated even when the application is not QoqaApp. The result is null
        // when the fragment has no activity.
        return fragment.activity?.recreate()
    }
}
