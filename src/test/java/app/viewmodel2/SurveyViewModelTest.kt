package app.viewmodel2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.stringResource
import app.models.UserModel
import app.screens.SurveyEntryPointState
import app.screens.SurveyOptOutLambda
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The in-app survey as HomeFragment loads it (location 1) from SurveyViewModel, answered as SurveyScreen sends
 * a rating, and turned off as its opt-out button does (SurveyOptOutLambda).
 */
@RunWith(RobolectricTestRunner::class)
class SurveyViewModelTest {
    private val surveys = """[
        {"id":"s1","location":"1","survey_platform_id":"p1","question":"Happy?","ui_copy":{"close_button_text":"Close"}},
        {"id":"s2","location":"2","survey_platform_id":"p2"}]"""
    private val server = AccountServerHarness { request ->
        if (request.url.encodedPath == "/v2/surveys") 200 to surveys else 200 to "{}"
    }

    @After
    fun tearDown() = server.close()

    /** A logged-in user who may take surveys s1 and s2 (s2 is not the home page's), and the home page's survey view model. */
    private fun homeSurveys(): SurveyViewModel {
        server.logIn()
        server.koin.get<UserModel>().apply {
            // As loadUser leaves it after reading the stored token and user.
            UserModel::class.java.getDeclaredField("cachedToken").apply { isAccessible = true }.set(this, "tok")
            saveUser(User(availableSurveyIds = listOf("s1", "s2")))
        }
        return server.koin.get<SurveyViewModel>().apply { loadSurveysForLocation(1) }
    }

    /** Runs the main looper, its clock moving on (the refresh waits up to 120 ms between its calls), until [done]. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    @Test
    fun promptsTheHomeSurveyTheUserMayTakeAndSendsTheAnswerOnce() {
        val viewModel = homeSurveys()
        await { viewModel.currentSurvey.value != null }
        val survey = viewModel.currentSurvey.value!!
        assertEquals("s1", survey.id)

        runBlocking { sendSurveyAnswer(viewModel, "4", survey) }
        val post = server.sent.single { it.first.method == "POST" }.first
        assertEquals("/v2/surveys/survey_answers", post.url.encodedPath)
        assertEquals(listOf("s1", "p1", "4"), listOf("survey_id", "survey_platform_id", "answer").map { post.url.queryParameter(it) })
        assertEquals("Token token=\"tok\"", post.header("Authorization"))

        // The answer is kept: the next home page does not ask again.
        val next = server.koin.get<SurveyViewModel>().apply { loadSurveysForLocation(1) }
        await { next.surveys.value != null }
        assertNull(next.currentSurvey.value)
    }

    @Test
    fun optingOutTellsTheServerShowsTheClosingDialogAndStopsThePrompts() {
        val viewModel = homeSurveys()
        await { viewModel.currentSurvey.value != null }
        SurveyOptOutLambda(viewModel, SurveyEntryPointState(viewModel.currentSurvey.value!!, {}, padding = PaddingValues())).invoke()
        await { server.sent.any { it.first.method == "PATCH" } }

        val patch = server.sent.single { it.first.method == "PATCH" }.first
        assertEquals("/v2/users/me/survey_optout", patch.url.encodedPath)
        assertEquals("true", patch.url.queryParameter("survey_optout"))
        val dialog = server.compose { viewModel.surveyStateLiveData.value!!.content()!!() to stringResource(R.string.survey_deactivated) }
        assertEquals((dialog.first as FullScreenQaraqDialogState).title, dialog.second)
        assertEquals("Close", (dialog.first as FullScreenQaraqDialogState).acceptButtonText)

        val next = server.koin.get<SurveyViewModel>().apply { loadSurveysForLocation(1) }
        await { next.surveys.value != null }
        assertNull(next.currentSurvey.value)
    }

    @Test
    fun aLoggedOutUserIsNeitherAskedNorSendsAnything() {
        val viewModel = server.koin.get<SurveyViewModel>().apply { loadSurveysForLocation(1) }
        // A request would go out on OkHttp's thread: give it the time a logged-in load takes.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(server.sent.isEmpty())
        assertNull(viewModel.currentSurvey.value)
    }
}
