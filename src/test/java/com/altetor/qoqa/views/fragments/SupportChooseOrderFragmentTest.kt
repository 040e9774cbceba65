/*
 * Exercises the support flow where a category needs an order. A local server answers the category,
 * user and purchase calls, the app opens the support screen, and a tap on the one category leads
 * to SupportChooseOrderFragment. openChooser signs the user in before the tap so the chooser
 * fetches two purchases; the tests then read the chat list's laid-out rows, tap them and check
 * where navigation lands. The second test stays signed out and cycles the activity through pause,
 * stop, restart and resume, and the third counts order rows added after the list is bound again.
 */
package com.altetor.qoqa.views.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.layOut
import app.listeners.BotChatAdapter
import app.models.AppPreferences
import app.models.UserModel
import app.screens.SupportSosFragmentArgs
import app.ui3.SosOrderSelectView
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A support category about an order asks the signed-in user which of their orders, then goes on with it. */
@RunWith(RobolectricTestRunner::class)
class SupportChooseOrderFragmentTest {

    /**
     * Created on first use in a test. The lambda gets each request as its method and path and
     * returns the body to send. The categories call is matched by prefix, the purchases call by
     * part, and the user call only by the exact line.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            // One category, of type orders with need_order_choice set; tapping it opens the order
            // chooser in every test.
            request.startsWith("GET /v1/cs/main_categories") ->
                """{"categories":[{"name":"My orders","type":"orders","need_order_choice":true}]}"""
            request == "GET /v1/users/me" ->
                """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana","first_order_date":"2020-01-02T00:00:00.000Z"}}}"""
            "/purchases" in request -> """{"purchases":[{"id":"P1","reference":"R1","kind":"order","title":"Kettle","website_name":"QoQa"},
                {"id":"P2","reference":"R2","kind":"order","title":"Lamp","website_name":"QoQa"}]}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /** The signed-in user picks the order category: the order chooser, once the user's orders have come. */
    private fun openChooser(): Pair<MainActivity, SupportChooseOrderFragment> {
        val (activity, support) = app.open(R.id.supportFragment)
        // The token is set before the user is loaded, and the load is awaited with runBlocking, so
        // the user is signed in by the time the category is tapped.
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
        support as SupportFragment
        // Waits for the one category row from the server before clicking it.
        app.await { support.binding.categoriesLayout.childCount == 1 }
        support.binding.categoriesLayout.getChildAt(0).performClick()
        app.idle(1000)

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        // The cast throws if the tap did not navigate to the chooser.
        val chooser = navHost.childFragmentManager.primaryNavigationFragment as SupportChooseOrderFragment
        app.await { chooser.viewModel.purchasesLiveData.value?.size == 2 }
        return activity to chooser
    }

    @Test
    fun theCategoryListsTheUsersOrdersAndTheChosenOneGoesOnToTheRequest() {
        // The chat greets the signed-in user and lists their orders, searched on the server.
        val (activity, chooser) = openChooser()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        // The conversation ids in order: the signed-in user gets the connected_as line between the
        // welcome and the question about orders.
        assertEquals(listOf("welcome", "connected_as", "ask_orders"), chooser.viewModel.conversation.map { it.id })
        // The list's child views are read only after a layout pass and an idle.
        layOut(activity)
        app.idle(100)
        val list = chooser.binding.supportChooseOrderChat
        // single fails unless exactly one laid-out row is the order search view.
        val search = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SosOrderSelectView>().single()
        val rows = search.binding.componentPostsListInfo as LinearLayout
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.supportOrderBrand).text.toString() }
        assertEquals(listOf("Kettle", "Lamp"), titles)

        // Choosing the lamp opens the support request about that order.
        rows.getChildAt(1).performClick()
        app.idle(1000)
        val request = navHost.childFragmentManager.primaryNavigationFragment as SupportSosFragment
        // R2 belongs to the second purchase, the Lamp row tapped above, so the chosen order's
        // reference is carried in the navigation arguments.
        assertEquals("R2", SupportSosFragmentArgs.fromBundle(request.requireArguments()).orderReference)
    }

    /** A signed-out user switches to another app and back, then asks to search the order by its reference: that search opens. */
    @Test
    fun theSearchByReferenceChosenAfterTheAppWasLeftAndResumedOpensTheSearch() {
        val (activity, support) = app.open(R.id.supportFragment)
        support as SupportFragment
        app.await { support.binding.categoriesLayout.childCount == 1 }
        support.binding.categoriesLayout.getChildAt(0).performClick()
        app.idle(1000)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        val chooser = navHost.childFragmentManager.primaryNavigationFragment as SupportChooseOrderFragment
        // Without a token the chooser waits for two answers instead of a purchase list.
        app.await { chooser.chatAdapter.answers.size == 2 }

        // Takes the activity through leaving the app and coming back before any answer is tapped.
        app.controller(activity).pause().stop().restart().resume()
        // Laid out twice with an idle between, so rows bound after the resume are on screen when
        // the list is searched.
        layOut(activity)
        app.idle(100)
        layOut(activity)
        val list = chooser.binding.supportChooseOrderChat
        val search = chooser.getString(R.string.support_choose_order_answer_search)
        (0 until list.childCount).map(list::getChildAt).single { row ->
            list.getChildViewHolder(row) is BotChatAdapter.AnswerViewHolder && ((row as ViewGroup).getChildAt(0) as? TextView)?.text?.toString() == search
        }.performClick()
        app.idle(100)
        // The chosen answer is only acted on through the next button; the destination must then be
        // the order search screen.
        chooser.binding.supportChooseOrderButtonNext.performClick()
        app.idle(1000)
        assertEquals(R.id.supportSearchOrdersFragment, activity.navController.currentDestination?.id)
    }

    /** The order list's row is bound again as the chat changes (here twice); the orders found for a term typed then are each listed once. */
    @Test
    fun anOrderListBoundAgainListsTheNextAnswerOnce() {
        val (activity, chooser) = openChooser()
        layOut(activity)
        app.idle(100)
        // Each round rebinds every row of the chat list, the order search row included, before the
        // hierarchy listener is set.
        repeat(2) { chooser.chatAdapter.notifyDataSetChanged(); layOut(activity); app.idle(100) }
        val list = chooser.binding.supportChooseOrderChat
        val search = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SosOrderSelectView>().single()
        val rows = search.binding.componentPostsListInfo as LinearLayout
        var added = 0
        // Counts only rows added after the rebinding, as the typed term brings its results.
        rows.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { added++ }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        (search.binding.componentPostsListTitle as EditText).setText("lamp")
        app.await { added >= 2 }
        app.idle(1000)
        // The server returns both purchases for any purchases request, whatever the term, so two
        // rows are expected. The extra second of idling lets any duplicate addition show up before
        // the count is checked.
        assertEquals(2, added)
    }
}
