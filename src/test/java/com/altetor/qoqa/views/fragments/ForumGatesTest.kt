/*
 * Robolectric tests that drive the comments screen and the phone and e-mail gates against an
 * AppOnLocalServer whose answers each test supplies. onServer always answers the comments page's
 * own FAQ and list calls, then hands every other request line to the test's lambda; a null answer
 * comes back as the 404 that the tests' comments describe. sendComment uses logIn, open and shown
 * to post a comment and return whatever screen the refusal leads to. Other tests open a gate
 * directly. They then type into its views or invoke Compose semantics actions, and wait with await
 * until the server's answers have shown up on screen.
 */
package com.altetor.qoqa.views.fragments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.listeners.CommentAdapter
import app.models.AppPreferences
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The forum's gates: a comment the server refuses for an unverified phone or e-mail opens its gate. */
@RunWith(RobolectricTestRunner::class)
class ForumGatesTest {

    /**
     * One comment on a page marked as the last, so a single answer fills the list.
     */
    private val list = """{"data":[{"type":"comment","id":"1","attributes":{"content":"First","user_id":"u1"}}],"meta":{"is_last_page":true}}"""
    /**
     * The user returned when a validation code is asked for, carrying the phone number that the
     * code entry shows.
     */
    private val user = """{"data":{"type":"user","id":"7","attributes":{"phone":"+41791234567","phone_validation_code_valid_until":"2030-01-01T00:00:00.000Z"}}}"""

    /** The comments page's own calls answered (its FAQ, its list), [answer] the others. */
    private fun onServer(answer: (String) -> String?) = AppOnLocalServer {
        // The page's own calls are matched before the test's answer is consulted, so a test cannot
        // override them.
        when {
            it.startsWith("GET /v1/faq?") -> """{"data":[]}"""
            it.startsWith("GET /v1/comments?") -> list
            else -> answer(it)
        }
    }

    /**
     * Stores the token under the key held by tokenUrl and marks the forum terms as accepted;
     * commit() writes synchronously, so both values are set before any screen opens.
     */
    private fun logIn() = GlobalContext.get().get<AppPreferences>().run {
        preferences.edit().putString(tokenUrl.value, "tok").putBoolean("forum_terms_accepted", true).commit()
    }

    /**
     * The nav host's primary navigation fragment is the screen on top; the !! fails if the
     * activity has no navHost.
     */
    private fun shown(activity: androidx.fragment.app.FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment

    /** Logs in, opens the comments of post 42, sends a comment and returns the screen shown after the server's answer. */
    private fun AppOnLocalServer.sendComment(): Fragment {
        logIn()
        // The comments of post 42, opened as the comments screen's own arguments would open it.
        val (activity, fragment) = open(R.id.commentsFragment, CommentsFragmentArgs(type = "Post", commentableId = "42").toBundle())
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.comments_list).adapter as CommentAdapter
        // Waits for the list from list to arrive, so that the send happens on a loaded page.
        await { adapter.commentState.comments.isNotEmpty() }
        fragment.requireView().findViewById<EditText>(R.id.comments_input).setText("Hello")
        fragment.requireView().findViewById<TextView>(R.id.comments_send_button).performClick()
        // Any screen other than the comments page means the refusal has navigated away to a gate.
        await { shown(activity) !is CommentsFragment }
        return shown(activity)!!
    }

    /**
     * Only one error code is returned here, and the test expects the phone gate,
     * NeedAuthenticationFragment, to open from it.
     */
    @Test
    fun commentRefusedForAnUnverifiedPhoneOpensThePhoneGateWhichClosesOnceTheCodeIsValidated() {
        onServer {
            when {
                // Matched with == rather than startsWith, so only a request line with nothing
                // after the path gets the 422.
                it == "POST /v1/comments" -> """422 {"errors":[{"code":41}]}"""
                it.startsWith("POST /v1/users/me/phone_validation") -> user
                it.startsWith("PUT /v1/users/me/phone_validation") ->
                    """{"data":{"type":"user","id":"7","attributes":{"phone":"+41791234567","phone_validated_at":"2026-01-01T00:00:00.000Z"}}}"""
                else -> null
            }
        }.use { app ->
            val gate = app.sendComment() as NeedAuthenticationFragment
            val activity = gate.requireActivity()
            val view = gate.requireView()
            val code = view.findViewById<EditText>(R.id.account_edit_phone_input_code)
            // Waits for the gate's view model state, so the hidden code field is checked after the
            // gate has loaded.
            app.await { gate.viewModel.state.value != null }
            assertEquals(View.GONE, code.visibility)

            // The number goes to the server, and the code entry opens with the number locked.
            view.findViewById<EditText>(R.id.account_edit_phone_input_phone).setText("+41 79 123 45 67")
            view.findViewById<TextView>(R.id.account_edit_phone_button_resend).performClick()
            app.await { code.visibility == View.VISIBLE && app.wasAsked("POST /v1/users/me/phone_validation") }
            // While a code is pending, the number field stays locked.
            assertFalse(view.findViewById<EditText>(R.id.account_edit_phone_input_phone).isEnabled)

            // The right code validates the phone, and the gate gives the comments page back.
            code.setText("5678")
            view.findViewById<TextView>(R.id.account_edit_phone_button_validate).performClick()
            // Once the PUT validates the code, the gate goes away and the comments page is on top
            // again.
            app.await { shown(activity) is CommentsFragment }
            assertTrue(app.wasAsked("PUT /v1/users/me/phone_validation"))
        }
    }

    @Test
    fun phoneGateSendsNoBlankNumberAndReopensTheNumberWhenTheServerRefusesIt() {
        // Only the page's own calls are answered, so the phone validation request gets a 404.
        onServer { null }.use { app ->
            logIn()
            // Opened directly, not through a refused comment, so no comment is sent.
            val (_, gate) = app.open(R.id.needPhoneAuthenticationFragment)
            gate as NeedAuthenticationFragment
            val view = gate.requireView()
            val phone = view.findViewById<EditText>(R.id.account_edit_phone_input_phone)
            val code = view.findViewById<EditText>(R.id.account_edit_phone_input_code)
            val send = view.findViewById<TextView>(R.id.account_edit_phone_button_resend)

            // A blank number is not sent.
            phone.setText("  ")
            // The field holds only spaces.
            send.performClick()
            app.idle(500)
            assertFalse(app.wasAsked("POST /v1/users/me/phone_validation"))
            assertEquals(View.GONE, code.visibility)

            // A number the server refuses (404): the code entry closes again and the number can be edited.
            phone.setText("+41 79 000 00 00")
            send.performClick()
            // The wait needs both conditions: the request alone could be seen before the refusal
            // has closed the code entry again.
            app.await { app.wasAsked("POST /v1/users/me/phone_validation") && code.visibility == View.GONE }
            assertEquals(View.GONE, code.visibility)
            assertTrue(phone.isEnabled)
        }
    }

    @Test
    fun phoneGateShowsTheServersErrorForARefusedCode() {
        onServer {
            when {
                it.startsWith("POST /v1/users/me/phone_validation") -> user
                // A 422 whose error title and detail are the words the dialog is expected to show.
                it.startsWith("PUT /v1/users/me/phone_validation") -> """422 {"errors":[{"title":"Wrong code","detail":"Ask for a new one"}]}"""
                else -> null
            }
        }.use { app ->
            logIn()
            val (_, gate) = app.open(R.id.needPhoneAuthenticationFragment)
            gate as NeedAuthenticationFragment
            val view = gate.requireView()
            view.findViewById<EditText>(R.id.account_edit_phone_input_phone).setText("+41 79 123 45 67")
            view.findViewById<TextView>(R.id.account_edit_phone_button_resend).performClick()
            app.await { app.wasAsked("POST /v1/users/me/phone_validation") }
            view.findViewById<EditText>(R.id.account_edit_phone_input_code).setText("1234")
            view.findViewById<TextView>(R.id.account_edit_phone_button_validate).performClick()
            // Waits until the refusal is stacked as dialog content on the gate's view model.
            app.await { gate.viewModel.dialogContent.value?.content() != null }

            // The error shows in a dialog over the gate.
            val host = (view as android.view.ViewGroup).getChildAt(view.childCount - 1)
            app.remount(host)
            app.idle(500)
            // The dialog that Robolectric recorded as shown most recently.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(composeRoot(dialog.window!!.decorView)!!.texts().containsAll(listOf("Wrong code", "Ask for a new one")))
        }
    }

    @Test
    fun commentRefusedForAnUnverifiedEmailOpensTheEmailGateFirstWhoseButtonSendsTheConfirmation() {
        onServer {
            when {
                // Both codes: the e-mail gate comes first.
                it == "POST /v1/comments" -> """422 {"errors":[{"code":41},{"code":49}]}"""
                // An empty object is enough as the answer to the resend request.
                it == "POST /v2/users/send_confirmation_email" -> "{}"
                else -> null
            }
        }.use { app ->
            val gate = app.sendComment() as NeedEmailAuthenticationFragment

            // The terms were accepted on the comments page, so the resend button is on.
            val resend = clickables(gate.requireView()).first { gate.getString(R.string.need_auth_resend_mail) in it.texts() }
            // The Disabled property is absent because logIn stored the terms as accepted.
            assertFalse(resend.config.contains(SemanticsProperties.Disabled))
            resend.config[SemanticsActions.OnClick].action!!.invoke()
            app.await { app.wasAsked("POST /v2/users/send_confirmation_email") }
            assertTrue(app.wasAsked("POST /v2/users/send_confirmation_email"))
        }
    }

    @Test
    fun emailGateSendsOnlyOnceTheTermsAreAcceptedAndReportsASendWithoutSession() {
        // No logIn here, so there is no token and the terms are not yet accepted.
        onServer { null }.use { app ->
            val preferences = GlobalContext.get().get<AppPreferences>()
            val (_, gate) = app.open(R.id.needEmailAuthenticationFragment)
            gate as NeedEmailAuthenticationFragment
            // Queried afresh on each call, because a remount replaces the semantics nodes.
            fun resend() = clickables(gate.requireView()).first { gate.getString(R.string.need_auth_resend_mail) in it.texts() }

            // Terms not accepted: the resend button is off; ticking the box stores the acceptance, and the button is on.
            assertTrue(resend().config.contains(SemanticsProperties.Disabled))
            // The terms checkbox is found as the first node that carries a toggleable state.
            clickables(gate.requireView()).first { it.config.contains(SemanticsProperties.ToggleableState) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(preferences.forumTermsAccepted)
            // Recomposed so that the button reads the acceptance that was just stored.
            app.remount(gate.requireView())
            assertFalse(resend().config.contains(SemanticsProperties.Disabled))

            // With no session the mail is not asked for: the button's action marks it sent and shows the error.
            val errorShown = mutableStateOf(false)
            val sent = mutableStateOf(false)
            // The button's action is invoked directly with two test-owned states, so the result
            // can be read from them.
            EmailAuthenticationLambda(gate, errorShown, sent).invoke()
            assertTrue(sent.value)
            // The error flag may be set after invoke returns, so the test waits for it.
            app.await { errorShown.value }
            assertTrue(errorShown.value)
            // Without a token, no request was made.
            assertFalse(app.wasAsked("POST /v2/users/send_confirmation_email"))
        }
    }
}
