/*
 * Checks that the home's survey card asks before opting out, and that only the dialog's
 * confirmation sends the opt-out. A local server answers the user, survey and opt-out requests.
 * The test stores a token and loads the user first, so the user's available survey ids include s1.
 * It then opens home, waits until the main view model holds a current survey, and taps the card's
 * opt-out text. Next it checks that no PATCH has gone out, and confirms in the latest dialog.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The in-app survey from the home: the survey card's opt-out asks first (SurveyOptOutContent); only its confirmation opts out. */
@RunWith(RobolectricTestRunner::class)
class HomeSurveyTest {

    /**
     * The user request must match its request line exactly, while the other two match by prefix,
     * so query strings still match; any other request gets null.
     */
    private fun server() = AppOnLocalServer {
        when {
            it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana","available_survey_ids":["s1"]}}}"""
            // The survey's ui_copy supplies every text the test looks for: the card's opt-out
            // button, then the dialog's prompt, title and cancel texts.
            it.startsWith("GET /v2/surveys") -> """[{"id":"s1","location":"1","survey_platform_id":"p1","question":"Happy?",
                "ui_copy":{"opt_out_button_text":"No more surveys","prompt_unsubscribe_text":"Stop the surveys?","opt_out_modal_title_text":"Stop","cancel_button_text":"Keep"}}]"""
            it.startsWith("PATCH /v2/users/me/survey_optout") -> "{}"
            else -> null
        }
    }

    @Test
    fun theOptOutButtonAsksFirstAndTheConfirmationOptsOut() {
        // use closes the server when the block ends, whether the assertions pass or throw.
        server().use { app ->
            GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
            // runBlocking holds the test until loadUser returns, so the user answer listing survey
            // s1 has been read before home opens.
            runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
            val (activity, fragment) = app.open(R.id.offersMosaicFragment)
            val home = fragment as HomeFragment
            app.await { home.mainViewModel.currentSurvey.value != null }
            app.remount(home.requireView())
            layOut(activity, 6000)
            app.idle(1000)
            clickables(home.requireView()).first { "No more surveys" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            app.idle(500)
            // Nothing goes out yet: the question shows over the home.
            assertFalse(app.wasAsked("PATCH /v2/users/me/survey_optout"))
            // Composed anew (this host gives frames only to a run's first test), the list lays its survey row out again.
            (home.requireView() as ComposeView).run { disposeComposition(); createComposition() }
            app.idle(500)
            layOut(activity, 6000)
            app.idle(500)
            val dialog = ShadowDialog.getLatestDialog()!!
            val root = composeRoot(dialog.window!!.decorView)!!
            assertTrue(root.texts().toString(), root.texts().containsAll(listOf("Stop the surveys?", "Stop", "Keep")))
            // A clickable whose texts hold "Keep" as well would span both buttons; excluding it
            // leaves the confirm button alone.
            clickables(dialog.window!!.decorView).first { "Stop" in it.texts() && "Keep" !in it.texts() }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The opt-out is sent as a PATCH whose query carries survey_optout=true, so the test
            // waits for that exact request line.
            app.await { app.wasAsked("PATCH /v2/users/me/survey_optout?survey_optout=true") }
            assertTrue(app.asked.toString(), app.wasAsked("PATCH /v2/users/me/survey_optout?survey_optout=true"))
        }
    }
}
