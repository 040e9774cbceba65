package app.deeplink

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.models.UserModel
import app.viewmodel2.AccountServerHarness
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.initFirebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app's side of "log in with Google" (Google's sign-in service is not rebuilt): the id token of a sign-in
 * result goes to the server, whose session token logs the user in; a refusal shows the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInResultTest {
    private var googleAnswer = 200 to """{"data":{"type":"user_token","id":"1","attributes":{"token":"g-tok"}}}"""
    private val server = AccountServerHarness {
        when (it.url.encodedPath) {
            "/v1/auth/google" -> googleAnswer
            "/v1/users/me" -> 200 to """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
            else -> 404 to "{}"
        }
    }

    @After
    fun tearDown() = server.close()

    /** Hands [idToken] to the login screen's GoogleSignInHelper as its sign-in task does (on the IO dispatcher); [closed]: the user has closed the screen by then. */
    private fun signIn(idToken: String, closed: Boolean = false): UserModel {
        initFirebase()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.QoQaTheme)
        val activity = controller.setup().get()
        if (closed) controller.pause().stop().destroy()
        val userModel = server.koin.get<UserModel>()
        var done = false
        CoroutineScope(Dispatchers.IO).launch {
            GoogleSignInHelper(userModel).handleSignInResult(idToken, activity, false, null)
            done = true
        }
        server.awaitMain { done }
        return userModel
    }

    @Test
    fun theServersSessionTokenLogsTheUserIn() {
        val userModel = signIn("google-id-token")

        val (post, body) = server.sent.first { it.first.url.encodedPath == "/v1/auth/google" }
        assertEquals("POST", post.method)
        assertTrue(body, body.contains("google-id-token"))
        assertTrue(userModel.isLoggedIn())
        assertEquals("Token token=\"g-tok\"", userModel.getAuthorizationHeader())
        assertEquals("Ana", userModel.user?.pseudo)
    }

    @Test
    fun aRefusedSignInShowsTheServersReasonAndLogsNobodyIn() {
        googleAnswer = 422 to """{"errors":[{"code":3,"title":"Refused","detail":"This Google account is not verified"}]}"""
        val userModel = signIn("google-id-token")

        assertFalse(userModel.isLoggedIn())
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("This Google account is not verified", message.text.toString())
    }

    /** The screen closed while the server was still answering has no window: a refusal, with or without a reason, shows no dialog on it. */
    @Test
    fun aRefusalAfterTheScreenWasClosedShowsNoDialog() {
        for (answer in listOf("""{"errors":[{"code":3,"detail":"Not verified"}]}""", "{}")) {
            googleAnswer = 422 to answer
            assertFalse(signIn("google-id-token", closed = true).isLoggedIn())
            assertEquals(null, ShadowDialog.getLatestDialog())
        }
    }
}
