/*
 * Runs the support claim bot in SupportSosFragment against a local server that serves the
 * customer-service categories and accepts the claim POST. Each test opens the screen for the
 * orders type with an order reference and chooses the one category, which reopens the screen as a
 * new fragment instance. The bot's state in claimStore is then followed through the tip, the
 * contact question, e-mail, phone and message to SENT. The first test drives the view model
 * directly, the second taps laid-out answer rows found by answerRow, and the third attaches a
 * picked document and looks for its bytes in the recorded request.
 */
package com.altetor.qoqa.views.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.layOut
import app.listeners.BotChatAdapter
import app.screens.SupportSosFragmentArgs
import app.support2.SosBot.SosState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** The support claim's bot chat (SupportSosFragment on SupportClaimViewModel and SosBot) in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class SupportSosFragmentTest {

    /**
     * Categories, main categories and the claim POST are answered; main_categories gets an empty
     * object.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            // One website with two categories. Only c1 is of the orders type, and its trick text
            // is the tip the bot shows after the choice.
            request.startsWith("GET /v2/customer_service") ->
                """[{"id":"1","identifier":"wwwqoqach","cs_website_categories":[""" +
                    """{"category":{"id":"c1","category_type":"orders","name":"Delivery","trick":"Parcels take 3 days."}},""" +
                    """{"category":{"id":"c2","category_type":"others","name":"Other"}}]}]"""
            request.startsWith("GET /v1/cs/main_categories") -> "{}"
            request.startsWith("POST /v1/claims") -> """{"data":{"type":"cs_claim","id":"9","attributes":{"message":"Broken"}}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun theBotLeadsFromTheCategoryThroughContactDetailsToTheSentClaim() {
        // Every test opens the screen with the orders type and reference QO-1.
        val args = SupportSosFragmentArgs(CustomerServiceCategory.Type.ORDERS, orderReference = "QO-1").toBundle()
        val (activity, first) = app.open(R.id.supportSosFragment, args)
        first as SupportSosFragment

        // The bot offers the categories of the screen's type; choosing one reopens the claim in it.
        app.await { first.viewModel.resultsSource.value?.first?.answers?.isNotEmpty() == true }
        val categories = first.viewModel.resultsSource.value!!.first.answers
        // Only the orders category is offered; c2, of type others, is not among the answers.
        assertEquals(listOf("Delivery"), categories.map { it.textString })
        // Passing the chosen answer moves the flow on. After an idle the nav host shows another
        // SupportSosFragment, so the view model and bot below are read from that new instance.
        first.viewModel.advanceFlow(arrayListOf(categories.single()))
        app.idle(1000)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SupportSosFragment
        assertTrue(fragment !== first)
        val viewModel = fragment.viewModel
        val bot = viewModel.claimStore

        // In it the bot shows the category's tip and asks whether to contact the service.
        app.await { bot.state == SosState.POST_TRICK && viewModel.resultsSource.value?.first?.answers?.size == 2 }
        assertTrue(bot.messages.any { it.id == "trick" })
        viewModel.advanceFlow(arrayListOf(viewModel.resultsSource.value!!.first.answers.first()))
        // Checked right after advanceFlow without idling, so the move to ASK_EMAIL happens within
        // the call.
        assertEquals(SosState.ASK_EMAIL, bot.state)

        // A wrong e-mail is asked again; then phone and message are asked in turn.
        viewModel.messageEntry.value = "ann"
        // An empty answer list submits what is in messageEntry as the typed reply.
        viewModel.advanceFlow(arrayListOf())
        // The bot's refusal has an id starting with email_not_valid_, and the state stays at
        // ASK_EMAIL.
        app.await { bot.messages.any { it.id!!.startsWith("email_not_valid_") } }
        assertEquals(SosState.ASK_EMAIL, bot.state)
        // Each typed value moves the bot one state on: the valid e-mail to ASK_PHONE, the phone
        // number to ASK_MESSAGE.
        for ((text, next) in listOf("ann@example.com" to SosState.ASK_PHONE, "+41791234567" to SosState.ASK_MESSAGE)) {
            viewModel.messageEntry.value = text
            viewModel.advanceFlow(arrayListOf())
            app.await { bot.state == next }
            assertEquals(next, bot.state)
        }

        // The message sends the claim.
        viewModel.messageEntry.value = "Broken parcel"
        viewModel.advanceFlow(arrayListOf())
        app.await { bot.state == SosState.SENT }
        // On failure the message lists the requests the server saw and the bot's message ids with
        // their fallback texts.
        assertEquals(app.asked.toString() + bot.messages.map { it.id + ":" + (it as? app.support2.ChatMessage.ResourceMessage)?.fallbackText }, SosState.SENT, bot.state)
        assertTrue(app.wasAsked("POST /v1/claims"))
        // The stored e-mail is the second, valid entry, not the rejected one.
        assertEquals("ann@example.com", bot.email)
    }

    /** The answer row that the laid-out chat list shows with [text]. */
    private fun SupportSosFragment.answerRow(text: String): View? {
        // Lays out the activity first so the list's rows exist; returns null when no answer row
        // shows the text.
        layOut(requireActivity())
        val list = binding.messageList
        return (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
            list.getChildViewHolder(row) is BotChatAdapter.AnswerViewHolder && ((row as ViewGroup).getChildAt(0) as? TextView)?.text?.toString() == text
        }
    }

    /** The support claim's chat by taps: the bot's messages come in ahead of the answers, and each answer row still shows and sends its own answer. */
    @Test
    fun tappedAnswerRowsLeadToTheContactQuestion() {
        val args = SupportSosFragmentArgs(CustomerServiceCategory.Type.ORDERS, orderReference = "QO-1").toBundle()
        val (activity, first) = app.open(R.id.supportSosFragment, args)
        first as SupportSosFragment
        // Both of the adapter's lists must be filled before the first row is looked for.
        app.await { first.adapter.answers.isNotEmpty() && first.adapter.messages.isNotEmpty() }
        app.idle(1000)
        // A real tap on the row; the !! fails if no answer row shows Delivery.
        first.answerRow("Delivery")!!.performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        // Waits until the nav host shows a different fragment whose view exists.
        app.await { navHost.childFragmentManager.primaryNavigationFragment.let { it !== first && it?.view != null } }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SupportSosFragment
        val bot = fragment.viewModel.claimStore
        // Before the next tap, the adapter must hold as many messages as the bot, with the tip
        // among them, and two answers.
        app.await { fragment.adapter.answers.size == 2 && bot.messages.any { it.id == "trick" } && fragment.adapter.messages.size == bot.messages.size }
        app.idle(2000)

        fragment.answerRow("Contact customer service")!!.performClick()
        app.idle(1000)

        // Tapping the contact row leads to the e-mail question, as in the first test.
        assertEquals(SosState.ASK_EMAIL, bot.state)
    }

    /** A file picked from a documents provider whose name has folders (no display name given) goes out with the claim. */
    @Test
    fun aPickedFileWhoseNameHasFoldersIsSentWithTheClaim() {
        val args = SupportSosFragmentArgs(CustomerServiceCategory.Type.ORDERS, orderReference = "QO-1").toBundle()
        val (activity, first) = app.open(R.id.supportSosFragment, args)
        first as SupportSosFragment
        app.await { first.viewModel.resultsSource.value?.first?.answers?.isNotEmpty() == true }
        // The same steps as the first test, without the wrong e-mail, bring the bot to
        // ASK_MESSAGE.
        first.viewModel.advanceFlow(arrayListOf(first.viewModel.resultsSource.value!!.first.answers.single()))
        app.idle(1000)
        val fragment = app.shown(activity) as SupportSosFragment
        val viewModel = fragment.viewModel
        val bot = viewModel.claimStore
        app.await { bot.state == SosState.POST_TRICK && viewModel.resultsSource.value?.first?.answers?.size == 2 }
        viewModel.advanceFlow(arrayListOf(viewModel.resultsSource.value!!.first.answers.first()))
        for ((text, next) in listOf("ann@example.com" to SosState.ASK_PHONE, "+41791234567" to SosState.ASK_MESSAGE)) {
            viewModel.messageEntry.value = text
            viewModel.advanceFlow(arrayListOf())
            app.await { bot.state == next }
        }
        app.idle(100)

        // The photo is picked from the device's storage: its document uri names it by its folders.
        val photo = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2FCamera%2FIMG_1.jpg")
        // Only a stream is registered for the uri, with no display name. The file's name therefore
        // has to come from the uri itself, whose document id holds folders.
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream("photo".toByteArray()))
        fragment.binding.supportSosInput.findViewById<View>(R.id.addFileIcon).performClick()
        // The tap on the attach icon must have started a get-content picker for a result, whose
        // result is then delivered with the document's uri.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        app.idle(100)
        // The picked file is held by the bot as its one attachment.
        assertEquals(1, bot.attachments.size)

        viewModel.messageEntry.value = "Broken parcel"
        viewModel.advanceFlow(arrayListOf())
        app.await { bot.state == SosState.SENT }
        // single fails unless exactly one claim POST was recorded; the list is searched while
        // holding its monitor.
        val claim = synchronized(app.asked) { app.asked.single { it.startsWith("POST /v1/claims") } }
        // The claim must contain the file's bytes as base64 without line breaks; the claim text
        // serves as the failure message.
        assertTrue(claim, Base64.encodeToString("photo".toByteArray(), Base64.NO_WRAP) in claim)
    }
}
