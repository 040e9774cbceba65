/*
 * Calls changePassword and records every state the mediator emits, waiting until the latest one is
 * no longer loading. A 200 answer is expected to send both passwords in the PUT body and queue a
 * success dialog. A 422 with error code 10 is expected to mark only the current password field,
 * using the server's detail as its message.
 */
package app.viewmodel2

import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordEditViewModelTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private fun change(code: Int, answer: String): Pair<PasswordEditViewModel, PasswordEditViewModel.State> {
        server = AccountServerHarness { code to answer }
        server.logIn()
        val viewModel = server.koin.get<PasswordEditViewModel>()
        val states = mutableListOf<PasswordEditViewModel.State>()
        // observeForever keeps the mediator active without a lifecycle, so its sources feed it and
        // each emitted state is collected.
        viewModel.mediator.observeForever { states.add(it) }
        viewModel.changePassword("old-secret", "new-secret")
        // changePassword returns before the request finishes, so the test waits for a final
        // non-loading state.
        server.awaitMain { states.lastOrNull()?.loading == false }
        return viewModel to states.last()
    }

    @Test
    fun bothPasswordsAreSentAndTheChangedDialogIsQueued() {
        val (viewModel, _) = change(200, """{"data":{"type":"user","id":"7","attributes":{}}}""")

        val (request, body) = server.sent.single { it.first.method == "PUT" }
        assertEquals("/v1/users/me", request.url.encodedPath)
        assertTrue(body, body.contains("old-secret") && body.contains("new-secret"))
        // The queued dialog is a composable lambda; composing it yields its state, which is cast
        // to the full-screen kind.
        val dialog = server.compose { viewModel.dialog.value!!.peek()() } as FullScreenQaraqDialogState
        assertEquals(DialogType.SUCCESS, dialog.type)
    }

    @Test
    fun wrongCurrentPasswordIsFlaggedOnItsFieldOnly() {
        val (_, state) = change(422, """{"errors":[{"code":10,"title":"Invalid","detail":"Wrong password"}]}""")

        assertTrue(state.isActualPasswordError)
        assertEquals("Wrong password", state.actualPasswordErrorMessage)
        assertFalse(state.isNewPasswordError)
    }
}
