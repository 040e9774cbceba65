package com.altetor.qoqa.views.fragments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens the app opens with no arguments bundle: the graph's argument defaults stand in for it (issue 28). */
@RunWith(RobolectricTestRunner::class)
class NavigationEntryTest {
    private val app = AppOnLocalServer {
        if (it == "GET /v1/users/me") """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}""" else null
    }

    @After
    fun tearDown() = app.close()

    private fun shown(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!

    private fun press(screen: Fragment, label: String) =
        clickables(screen.requireView()).first { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theLoginPageOpensBareItsFacebookButtonStartsTheSdkAndLostPasswordOpensTheRecoveryPage() {
        val (activity, _) = app.open(R.id.otherFragment)
        activity.showLoginDialog(null)
        app.idle(1000)
        val login = shown(activity)
        assertTrue(login is LoginFragment)

        press(login, "Connect with Facebook")
        app.idle(500)
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity?.component?.className)

        press(login, "Login lost password")
        app.idle(1000)
        val recovery = shown(activity)
        assertTrue(recovery is RecoveryPasswordFragment)
        val title = composeRoot(recovery.requireView())!!.texts()
        // The title row puts a space after the title.
        assertEquals("Password lost title ", title.first())
    }

    @Test
    fun theAccountMenusOrdersRowOpensTheOrdersPage() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
        val (activity, account) = app.open(R.id.accountFragment)
        layOut(activity)
        app.idle(100)
        press(account, "Orders")
        app.idle(1000)
        assertTrue(shown(activity) is OrdersFragment)
    }

    @Test
    fun theSupportPagesCategoryNeedingAnOrderLeadsToTheOrderChoice() {
        val (activity, _) = app.open(R.id.otherFragment)
        val support = activity.navController.graph.findNode(R.id.supportFragment)!!
        assertEquals(R.id.supportChooseOrderFragment, support.getAction(R.id.action_supportFragment_to_supportChooseOrderFragment)?.destinationId)
    }
}
