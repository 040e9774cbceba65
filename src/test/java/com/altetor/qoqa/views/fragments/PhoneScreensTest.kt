package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.texts
import app.models.AppPreferences
import android.view.ViewGroup
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import androidx.compose.runtime.Composable
import app.ui.components.DialogType
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.RobolectricTestRunner

/** The phone screens (change and verify the account's number by SMS code) in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensTest {

    /** The user the phone validation's PUT answers, null (404) for a refused code. */
    private var validated: String? = null
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("POST /v1/users/me/phone_validation") ->
                """{"data":{"type":"user","id":"7","attributes":{"phone":"+41791234567","phone_validation_code_valid_until":"2030-01-01T00:00:00.000Z"}}}"""
            request.startsWith("PUT /v1/users/me/phone_validation") -> validated
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /** Clicks the screen's button titled [text]. */
    private fun click(fragment: AccountEditPhoneFragment, text: Int) {
        val button = clickables(fragment.view as ComposeView).first { fragment.getString(text) in it.texts() }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** What the dialog [content] builds, composed once over [activity]'s screen. */
    private fun compose(activity: android.app.Activity, content: @Composable () -> BaseItemState): BaseItemState {
        var shown: BaseItemState? = null
        activity.addContentView(ComposeView(activity).apply { setContent { shown = content() } }, ViewGroup.LayoutParams(1, 1))
        app.idle(100)
        return shown!!
    }

    @Test
    fun sendingTheNumberAsksForACodeAWrongCodeShowsTheErrorAndTheRightOneValidates() {
        val (activity, fragment) = app.open(R.id.accountEditPhoneFragment)
        activity.get<AppPreferences>().setTokenUrl("tok")
        fragment as AccountEditPhoneFragment
        val viewModel = fragment.viewModel

        // The number typed in the field goes to the server with the send button, which then asks for the code.
        viewModel.phone = "+41 79 123 45 67"
        click(fragment, R.string.account_phone_send)
        app.await { app.wasAsked("POST /v1/users/me/phone_validation") && viewModel.phone == "+41791234567" }
        assertTrue(app.asked.toString() + viewModel.state.value, viewModel.isSent)

        // A code the server refuses: its error goes on the screen's dialog stack and the code input stays.
        viewModel.verifyCode("1234")
        app.await { viewModel.dialogContent.value?.content() != null }
        assertEquals(DialogType.ERROR, (compose(activity, viewModel.dialogContent.value!!.content()!!) as FullScreenQaraqDialogState).type)
        assertTrue(viewModel.isSent)
        viewModel.resetError()

        // The right code: the number is validated and the code input goes away.
        validated = """{"data":{"type":"user","id":"7","attributes":{"phone":"+41791234567","phone_validated_at":"2026-01-01T00:00:00.000Z"}}}"""
        viewModel.verifyCode("5678")
        app.await { viewModel.state.value?.phoneValidated == true }
        assertEquals(false, viewModel.isSent)
        assertEquals(2, app.asked.count { it.startsWith("PUT /v1/users/me/phone_validation") })
    }

    @Test
    fun deletingTheNumberAsksFirstThenClearsItOnTheServer() {
        val (activity, fragment) = app.open(R.id.accountEditPhoneFragment)
        activity.get<AppPreferences>().setTokenUrl("tok")
        fragment as AccountEditPhoneFragment
        val viewModel = fragment.viewModel
        viewModel.phone = "+41791234567"

        // Delete only asks: the confirmation goes on the dialog stack, nothing is sent.
        click(fragment, R.string.account_edit_phone_delete)
        val dialog = viewModel.dialogContent.value!!.content()!!
        val confirmation = compose(activity, dialog) as FullScreenQaraqDialogState
        assertEquals(fragment.getString(R.string.delete_account_phone_title), confirmation.title)
        assertTrue(!app.wasAsked("POST /v1/users/me/phone_validation"))

        // Its accept sends the empty number and clears it here.
        confirmation.onAccept!!.invoke()
        app.await { app.wasAsked("POST /v1/users/me/phone_validation") && viewModel.state.value?.phone == "" }
        assertEquals("", viewModel.state.value!!.phone)
    }
}
