/*
 * Covers three login failures of ConnectionViewModel against the harness: a locked account, a
 * wrong password and a captcha challenge. The answerer reads the auth answer field at call time,
 * so each test sets it before calling logIn. The helper collects every emitted State and starts
 * the login with a captcha supplier that completes at once with the given token. It then waits
 * until the last state has stopped loading.
 */
package app.viewmodel2

import androidx.compose.runtime.currentComposer
import app.ui.components.FullScreenQaraqDialogState
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionViewModelLoginTest {
    /** The login answer is set per test; the unlock mail is confirmed. */
    private var authAnswer = 401 to ""
    /**
     * Built as a field, so Koin starts when JUnit creates the test instance; tearDown stops it.
     */
    private val server = AccountServerHarness {
        when (it.url.encodedPath) {
            "/v1/auth" -> authAnswer
            "/v2/send_unlock_instructions" -> 200 to """{"message":"Instructions sent"}"""
            else -> 404 to "{}"
        }
    }

    @After
    fun tearDown() = server.close()

    private fun logIn(captcha: String = ""): Pair<ConnectionViewModel, List<ConnectionViewModel.State>> {
        val viewModel = server.koin.get<ConnectionViewModel>()
        val states = mutableListOf<ConnectionViewModel.State>()
        viewModel.state.observeForever { states.add(it) }
        // The third argument supplies the captcha token; an already completed deferred answers
        // without waiting.
        viewModel.login("ann@mail.example", "wrong", { CompletableDeferred(captcha) })
        server.awaitMain { states.lastOrNull()?.loading == false }
        return viewModel to states
    }

    @Test
    fun lockedAccountOpensTheUnlockDialogWhichSendsTheInstructions() {
        authAnswer = 401 to """{"errors":[{"code":44,"title":"Account locked","detail":"Too many attempts"}]}"""
        val (viewModel, states) = logIn()

        // A locked account marks neither field; the message goes to a dialog instead.
        assertFalse(states.last().isLoginError || states.last().isPasswordError)
        // dialogContent holds a composable; composing it once gives the dialog state, whose title
        // is the server's error title.
        val locked = server.compose { viewModel.dialogContent.value!!.peek()(currentComposer, 0) } as FullScreenQaraqDialogState
        assertEquals("Account locked", locked.title)
        // Accepting sends the unlock instructions for the login that was typed, then replaces the
        // dialog with the e-mail-sent content.
        locked.onAccept!!.invoke()
        server.awaitMain { server.sent.any { it.first.url.encodedPath == "/v2/send_unlock_instructions" } }
        server.awaitMain { viewModel.dialogContent.value!!.peek() is EmailSentDialogContent }
        val unlock = server.sent.single { it.first.url.encodedPath == "/v2/send_unlock_instructions" }.first
        assertEquals("ann@mail.example", unlock.url.queryParameter("login"))
    }

    @Test
    fun wrongPasswordMarksTheLoginFieldWithTheServersTitle() {
        authAnswer = 401 to """{"errors":[{"code":12,"title":"Wrong e-mail or password","detail":"d"}]}"""
        val state = logIn().second.last()
        assertTrue(state.isLoginError)
        assertEquals("Wrong e-mail or password", state.loginErrorMessage)
        assertEquals(null, state.user)
    }

    @Test
    fun captchaRefusalIsRetriedOnceWithTheTokenTheUserEntered() {
        // The captcha error answers both attempts, yet exactly two auth calls must go out, so the
        // retry happens only once.
        authAnswer = 401 to """{"errors":[{"code":30,"title":"Captcha","detail":"Check needed"}]}"""
        logIn(captcha = "c4ptch4")
        val bodies = server.sent.filter { it.first.url.encodedPath == "/v1/auth" }.map { it.second }
        assertEquals(2, bodies.size)
        assertFalse(bodies[0].contains("c4ptch4"))
        // Only the retry's body carries the typed token, as a JSON captcha field.
        assertTrue(bodies[1], bodies[1].contains("\"captcha\":\"c4ptch4\""))
    }
}
