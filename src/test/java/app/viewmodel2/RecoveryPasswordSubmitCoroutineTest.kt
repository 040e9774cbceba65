/*
 * Submits a password recovery for a login padded with spaces, without signing in. The harness
 * answers every request with the given code. recover marks the ProgressViewModel busy, runs the
 * coroutine, expects it idle again, and composes the queued dialog as a full-screen state.
 */
package app.viewmodel2

import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoveryPasswordSubmitCoroutineTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private fun recover(code: Int, answer: String): FullScreenQaraqDialogState {
        server = AccountServerHarness { code to answer }
        val viewModel = ProgressViewModel()
        // Marked busy first, so the check after run proves the coroutine cleared it.
        viewModel.state.value = ProgressViewModel.State(true)
        runBlocking { RecoveryPasswordSubmitCoroutine(viewModel, " someone@mail.example ").run() }
        assertEquals(ProgressViewModel.State(false), viewModel.state.value)
        return server.compose { viewModel.content.value!!.peek()() } as FullScreenQaraqDialogState
    }

    @Test
    fun trimmedLoginIsPostedAndTheMailSentDialogIsShown() {
        // 204 with an empty body is expected to count as success.
        val dialog = recover(204, "")

        val (request, body) = server.sent.single { it.first.url.encodedPath == "/v1/passwords" }
        assertEquals("POST", request.method)
        assertEquals("/v1/passwords", request.url.encodedPath)
        // The surrounding spaces are trimmed before the login is posted.
        assertTrue(body, body.contains("\"login\":\"someone@mail.example\""))
        assertEquals(DialogType.SUCCESS, dialog.type)
    }
}
