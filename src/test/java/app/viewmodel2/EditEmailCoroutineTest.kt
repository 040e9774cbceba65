/*
 * Runs editEmailCoroutine against AccountServerHarness, which answers every request with the one
 * code and body given to change. It then checks both the request sent and the dialog queued in the
 * view model's _messages. change signs in, marks the view model as loading, and expects loading to
 * be false once the coroutine returns, for success and failure alike. The queued dialog is a
 * composable, so it is invoked inside server.compose with currentComposer to obtain its state.
 */
package app.viewmodel2

import androidx.compose.runtime.currentComposer
import app.ui.components.DialogType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditEmailCoroutineTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private fun change(code: Int, answer: String): AccountEmailViewModel {
        server = AccountServerHarness { code to answer }
        server.logIn()
        val viewModel = AccountEmailViewModel(server.koin.get())
        // Set to true first, so the later check proves the coroutine itself clears it.
        viewModel.loading.value = true
        runBlocking { editEmailCoroutine(viewModel, "new@mail.example") }
        assertEquals(false, viewModel.loading.value)
        return viewModel
    }

    @Test
    fun newEmailIsSentWithTheSessionTokenAndASuccessDialogIsQueued() {
        val viewModel = change(200, """{"data":{"type":"user","id":"7","attributes":{"email":"new@mail.example"}}}""")

        // single with a PUT filter tolerates other recorded requests but requires exactly one PUT.
        val (request, body) = server.sent.single { it.first.method == "PUT" }
        assertEquals("PUT", request.method)
        assertEquals("/v1/users/me", request.url.encodedPath)
        // The assertion expects tok to be the session token after logIn.
        assertEquals("Token token=\"tok\"", request.header("Authorization"))
        assertTrue(body, body.contains("new@mail.example"))
        val dialog = server.compose { viewModel._messages.value!!.peek()(currentComposer, 0) }
        assertEquals(DialogType.SUCCESS, dialog.type)
        assertTrue(dialog.subtitle!!.contains("new@mail.example"))
    }

    @Test
    fun refusedChangeQueuesAnErrorDialogWithTheServersDetail() {
        val viewModel = change(422, """{"errors":[{"code":3,"title":"Invalid","detail":"E-mail already taken"}]}""")

        val dialog = server.compose { viewModel._messages.value!!.peek()(currentComposer, 0) }
        assertEquals(DialogType.ERROR, dialog.type)
        // The 422 body's detail becomes the dialog subtitle verbatim.
        assertEquals("E-mail already taken", dialog.subtitle)
    }
}
