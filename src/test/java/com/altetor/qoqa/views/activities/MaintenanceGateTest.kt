/*
 * Runs the app against AppOnLocalServer, whose handler maps each request line to a response string
 * or null, and checks two gates. A maintenance error (code 17 in a 503 body) sets the app's
 * maintenance LiveData and starts MaintenanceActivity until a later non-maintenance answer clears
 * the flag. A version check whose required version is above the app's shows a dialog that cannot
 * be cancelled. The maintenance and versionCheck fields drive the handler, and each test sets them
 * before or during its run.
 */
package com.altetor.qoqa.views.activities

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.models.LanguageModel
import appstate.MaintenanceStateProvider
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.fragments.AppOnLocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The server's maintenance answer (error 17) puts the maintenance screen over the app. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceGateTest {

    /**
     * Read by the handler on every request; the first test sets it to false to end the maintenance
     * answers.
     */
    private var maintenance = true
    /**
     * Left null in the first test, so there the version check gets the same null answer as any
     * unmatched request.
     */
    private var versionCheck: String? = null
    /**
     * Built on first access; the handler reads both fields at call time, so a change to them takes
     * effect on the next request.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            // The version check is matched first, so it never receives the maintenance answer.
            request.startsWith("GET /v1/version_check") -> versionCheck
            maintenance -> """503 {"errors":[{"code":17,"title":"Maintenance"}]}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun aMaintenanceAnswerOpensTheMaintenanceScreenUntilTheServerAnswersAgain() {
        val (activity, _) = app.open(R.id.otherFragment)
        val flag: LiveData<Boolean> = (QoqaApp.INSTANCE as MaintenanceStateProvider).getMaintenanceLiveData()!!
        app.await { flag.value == true }
        app.idle(100)
        // Drains every activity started so far; distinct lets MaintenanceActivity be started more
        // than once, as long as nothing else is started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(listOf(MaintenanceActivity::class.java.name), started.map { it.component?.className }.distinct())

        // The maintenance screen: its facebook icon opens the page of the app's language.
        val maintenanceScreen = Robolectric.buildActivity(MaintenanceActivity::class.java, started.first()).setup().get()
        maintenanceScreen.findViewById<ImageView>(R.id.facebookIcon).performClick()
        val link = shadowOf(maintenanceScreen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        val language = GlobalContext.get().get<LanguageModel>().language
        // The expected links depend on the language LanguageModel reports through Koin: "fr" picks
        // one pair of pages, any other value the other pair.
        assertEquals(if (language == "fr") "https://www.facebook.com/example.fr/" else "https://www.facebook.com/example.de",
            link.dataString)
        // And its instagram icon the instagram page of that language.
        maintenanceScreen.findViewById<ImageView>(R.id.instagramIcon).performClick()
        assertEquals(if (language == "fr") "https://www.instagram.com/sampleshop.fr" else "https://www.instagram.com/sampleshop_de",
            shadowOf(maintenanceScreen).nextStartedActivity?.dataString)

        // It polls the server (15 to 30 s); the first answer that is not a maintenance one lifts the flag.
        maintenance = false
        // Advancing 30 000 ms covers the longest polling delay, so at least one poll runs with
        // maintenance off.
        app.idle(30_000)
        app.await { flag.value == false }
        assertEquals(false, flag.value)
    }

    @Test
    fun aRequiredVersionAboveTheAppsOwnAsksForTheUpdateWithNoWayAround() {
        maintenance = false
        // The required version is 700 and the suggested one 800; the dialog must show the required
        // entry's popup_text, so the required entry is the one shown.
        versionCheck = """{"required":{"version":"700","popup_title":"Update","popup_text":"This version is too old"},
            "suggested":{"version":"800","popup_title":"New version"}}"""
        app.open(R.id.otherFragment)
        app.await { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("This version is too old", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // A dialog that is not cancelable cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable)
        // single also asserts that the version check was requested exactly once.
        assertTrue(app.asked.single { it.startsWith("GET /v1/version_check") }.contains("platform=android"))
    }
}
