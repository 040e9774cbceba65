package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkout.clickables
import app.models.AppPreferences
import app.viewmodel2.ModalContent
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

    @Test
    fun sendingTheNumberAsksForACodeAWrongCodeShowsTheErrorAndTheRightOneValidates() {
        val (activity, fragment) = app.open(R.id.accountEditPhoneFragment)
        activity.get<AppPreferences>().setTokenUrl("tok")
        fragment as AccountEditPhoneFragment
        val viewModel = fragment.viewModel

        // The number typed in the field goes to the server with the send button, which then asks for the code.
        viewModel.phone = "+41 79 123 45 67"
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        val send = clickables(fragment.view as ComposeView).first { fragment.getString(R.string.account_phone_send) in texts(it) }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        app.await { app.wasAsked("POST /v1/users/me/phone_validation") && viewModel.phone == "+41791234567" }
        assertTrue(app.asked.toString() + viewModel.state.value, viewModel.isSent)

        // A code the server refuses: its error goes on the screen's dialog stack and the code input stays.
        viewModel.verifyCode("1234")
        app.await { viewModel.dialogContent.value?.content() != null }
        assertTrue(viewModel.dialogContent.value!!.content() is ModalContent)
        assertTrue(viewModel.isSent)
        viewModel.resetError()

        // The right code: the number is validated and the code input goes away.
        validated = """{"data":{"type":"user","id":"7","attributes":{"phone":"+41791234567","phone_validated_at":"2026-01-01T00:00:00.000Z"}}}"""
        viewModel.verifyCode("5678")
        app.await { viewModel.state.value?.phoneValidated == true }
        assertEquals(false, viewModel.isSent)
        assertEquals(2, app.asked.count { it.startsWith("PUT /v1/users/me/phone_validation") })
    }
}
