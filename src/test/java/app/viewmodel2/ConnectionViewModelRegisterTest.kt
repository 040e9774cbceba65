/*
 * Checks that registration posts the form to /v1/users and that a refusal shows its detail on both
 * the login and the password field. The harness answers every call with 422 and one error, so the
 * registration always fails. The test gathers the emitted states and waits until loading has
 * ended.
 */
package app.viewmodel2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionViewModelRegisterTest {
    private val server = AccountServerHarness {
        422 to """{"errors":[{"code":3,"title":"Invalid","detail":"This e-mail is already used"}]}"""
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun registrationPostsTheFormAndShowsTheRefusalOnBothFields() {
        val viewModel = server.koin.get<ConnectionViewModel>()
        val states = mutableListOf<ConnectionViewModel.State>()
        viewModel.state.observeForever { states.add(it) }

        viewModel.register("new@mail.example", "secret", null)
        server.awaitMain { states.lastOrNull()?.loading == false }

        // single fails the test unless exactly one request went to /v1/users.
        val (request, body) = server.sent.single { it.first.url.encodedPath == "/v1/users" }
        assertEquals("POST", request.method)
        assertEquals("wwwqoqach", request.url.queryParameter("website_identifier"))
        assertTrue(body, body.contains("new@mail.example") && body.contains("secret"))
        val state = states.last()
        // One refusal marks both fields, each showing the error's detail rather than its title.
        assertTrue(state.isLoginError && state.isPasswordError)
        assertEquals("This e-mail is already used", state.loginErrorMessage)
        assertEquals("This e-mail is already used", state.passwordErrorMessage)
    }
}
