/*
 * Tests the avatar upload from AccountViewModel.uploadPicture to the PUT on /v1/users/me, for an
 * accepted answer and a refused one. The helper builds a fresh harness on each call whose answerer
 * serves only that PUT. It logs in, encodes a 600 by 400 bitmap as PNG bytes, uploads them, and
 * waits until loading turns false. The success test checks the header, the data-URL body and the
 * avatar UserModel keeps. The failure test composes the queued dialog to read its subtitle.
 */
package app.viewmodel2

import android.graphics.Bitmap
import androidx.compose.runtime.currentComposer
import app.models.UserModel
import app.ui.components.FullScreenQaraqDialogState
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Changing the avatar: the picture chosen in the picker goes through the account view model of the app's
 * Koin graph to UserModel.updateAvatar, which sends it to the server as a PNG data URL and keeps the user it answers.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarUploadTest {
    private lateinit var server: AccountServerHarness

    @After
    fun stop() = server.close()

    private fun upload(code: Int, answer: String): AccountViewModel {
        // Any request other than the PUT on /v1/users/me gets 404, so the only successful call is
        // the upload itself.
        server = AccountServerHarness { if (it.method == "PUT" && it.url.encodedPath == "/v1/users/me") code to answer else 404 to "{}" }
        server.logIn()
        val viewModel = server.koin.get<AccountViewModel>()
        // A real PNG-encoded bitmap is uploaded; only the data-URL prefix of the sent body is
        // checked, not its size.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        viewModel.uploadPicture(ByteArrayInputStream(picture.toByteArray()))
        // The upload finishes on the main looper, so the test idles it until loading is false, for
        // up to ten seconds.
        server.awaitMain { viewModel.loading.value == false }
        return viewModel
    }

    @Test
    fun chosenPictureIsSentAsTheUsersAvatar() {
        upload(200, """{"data":{"type":"user","id":"7","attributes":{"has_avatar":true,"avatar_url":"https://img.example/a.png"}}}""")

        val (request, body) = server.sent.single { it.first.method == "PUT" }
        assertEquals("/v1/users/me", request.url.encodedPath)
        assertEquals("Token token=\"tok\"", request.header("Authorization"))
        assertTrue(body, body.contains("data:image/png;base64,"))
        assertEquals("https://img.example/a.png", server.koin.get<UserModel>().user?.avatarUrl)
    }

    @Test
    fun refusedUploadQueuesTheAvatarErrorDialog() {
        val viewModel = upload(500, """{"errors":[]}""")

        // The dialog state is produced by a composable, so it is composed once in an activity to
        // obtain the state object it returns.
        val dialog = server.compose { viewModel.dialogState.value!!.peek()(currentComposer, 0) } as FullScreenQaraqDialogState
        assertEquals("Erreur lors du chargement de l'avatar.", dialog.subtitle)
    }
}
