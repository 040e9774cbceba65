package com.altetor.qoqa.views.fragments

import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.press
import app.checkout.layOut
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.texts
import com.altetor.qoqa.startQoqaApp
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.models.AppPreferences
import app.screens.PseudoSubmitAction
import app.action.ActionRecoverAccount
import app.viewmodel2.DeleteAccountContinuation
import app.viewmodel2.DeleteAccountFinishAction
import app.viewmodel2.DeleteAccountRequestAction
import app.viewmodel2.ShowDialogAction
import app.viewmodel2.RecoverErrorDialogContent
import app.viewmodel2.recoverAccount
import app.viewmodel2.PseudoAccountSuccessDialog
import app.viewmodel2.deleteAddressCoroutine
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Account-area screens (address book, delete account), opened in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class AccountAreaScreensTest {

    /** Request lines the local server got ("GET /v2/..."). */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** A local stand-in server: the address list for its GET, 204 for a DELETE, 404 (no retries) for the rest. */
    private val server = ServerSocket(0)

    /** Whether the server refuses the account deletion request (422 with an error body). */
    @Volatile private var deletionRefused = false

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val reader = it.getInputStream().bufferedReader()
                    val line = reader.readLine().orEmpty()
                    var length = 0
                    while (true) {
                        val header = reader.readLine()
                        if (header.isNullOrEmpty()) break
                        if (header.startsWith("Content-Length:", true)) length = header.substringAfter(':').trim().toInt()
                    }
                    val sent = CharArray(length).also { buffer -> var n = 0; while (n < length) n += reader.read(buffer, n, length - n) }
                    requests += line + " " + String(sent)
                    val (status, body) = when {
                        line.startsWith("GET /v2/users/me/addresses") ->
                            "200 OK" to """[{"id":"a1","firstname":"Ana","lastname":"Bel","street":"Rue 1","zip":"1000","city":"Lausanne"},""" +
                                """{"id":"a2","firstname":"Ana","lastname":"Bel","street":"Rue 2","zip":"1200","city":"Geneve"}]"""
                        line.startsWith("DELETE /v2/users/me/addresses/") -> "204 No Content" to ""
                        line.startsWith("POST /v2/users/me/addresses") ->
                            "201 Created" to """{"id":"a3","firstname":"Cleo","lastname":"Dumas","street":"Rue 3","zip":"1003","city":"Lausanne"}"""
                        line.startsWith("PUT /v2/users/me/request_deletions") && deletionRefused ->
                            "422 Unprocessable Entity" to """{"errors":[{"title":"Open orders","detail":"Wait for your deliveries."}]}"""
                        line.startsWith("PUT /v2/users/me/request_deletions") -> "204 No Content" to ""
                        line.startsWith("PATCH /v2/users/cancel_deletion_request?request_deletion_token=lost ") -> return@use
                        line.startsWith("PATCH /v2/users/cancel_deletion_request") -> "204 No Content" to ""
                        line.startsWith("GET /v1/users/me/stats") -> "200 OK" to """{"active_orders_counter":2,"has_cashback":true}"""
                        line.startsWith("PUT /v1/users/me ") && "avatar_" in String(sent) -> "422 Unprocessable Entity" to ""
                        line.startsWith("GET /v1/users/me ") ||
                            line.startsWith("PUT /v1/users/me ") -> "200 OK" to """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
                        else -> "404 Not Found" to ""
                    }
                    it.getOutputStream().write(
                        "HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body".toByteArray()
                    )
                }
            }
        }
    }

    @After
    fun stopServer() = server.close()

    /** Starts QoqaApp as the process does, with the debug server override pointing at the local server. */
    private fun startApp() {
        val base = RuntimeEnvironment.getApplication()
        val url = "http://localhost:${server.localPort}/"
        base.getSharedPreferences("beta-config", Context.MODE_PRIVATE).edit()
            .putString("server_urls", JSONArray(listOf(url, url)).toString()).commit()
        startQoqaApp(base)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits (real time: the app's calls run on IO threads) until [done] holds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(50) }
    }

    private fun open(destination: Int, loggedIn: Boolean = false): Pair<ActivityController<MainActivity>, Fragment> {
        ShadowChoreographer.setPaused(true)
        startApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        if (loggedIn) controller.get().get<AppPreferences>().setTokenUrl("tok")
        idle(1000)
        controller.get().navController.navigate(destination)
        idle(1000)
        return controller to currentFragment(controller)
    }

    private fun currentFragment(controller: ActivityController<MainActivity>): Fragment {
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.navHost)!!
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun addressBookListsTheAddressesAndDeletesOne() {
        val (controller, fragment) = open(R.id.addressListFragment, loggedIn = true)
        controller.use {
            fragment as AddressListFragment
            assertTrue(fragment.view is ComposeView)
            val viewModel = fragment.viewModel
            await { viewModel.addresses.value?.size == 2 }
            assertEquals(listOf("a1", "a2"), viewModel.addresses.value!!.map { it.id })

            // Swiping an address away asks first: the delete dialog goes on the screen's dialog stack.
            val address = viewModel.addresses.value!![0]
            AddressSelectedLambda(fragment)(address)
            assertTrue(viewModel.dialogState.value!!.content() != null)

            // Confirming deletes it on the server and drops it from the list.
            kotlinx.coroutines.runBlocking { viewModel.deleteAddressCoroutine(address) }
            await { viewModel.addresses.value?.map { it.id } == listOf("a2") }
            assertEquals(listOf("a2"), viewModel.addresses.value!!.map { it.id })
            assertTrue(requests.any { it.startsWith("DELETE /v2/users/me/addresses/a1") })
        }
    }

    @Test
    fun addressBookAddsAnAddressThroughItsForm() {
        val (controller, fragment) = open(R.id.addressListFragment, loggedIn = true)
        controller.use {
            fragment as AddressListFragment
            await { fragment.viewModel.addresses.value?.size == 2 }
            // The list's add button opens the empty form; its fields are typed in and saved.
            layOut(controller.get())
            idle(100)
            press(fragment, fragment.getString(R.string.address_add))
            idle(1000)
            val form = currentFragment(controller)
            assertTrue(form is AddressFragment)
            layOut(controller.get())
            val fields = clickables(form.requireView()).filter { SemanticsActions.SetText in it.config }
            listOf("Cleo", "Dumas", "Rue 3", "1003", "Lausanne").zip(fields) { text, field ->
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            }
            idle(100)
            clickables(form.requireView()).first { "Save" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

            // The new address goes to the server and back on the list, first.
            await { currentFragment(controller) is AddressListFragment && fragment.viewModel.addresses.value?.size == 3 }
            val post = requests.single { it.startsWith("POST /v2/users/me/addresses") }
            assertTrue(post, listOf("\"firstname\":\"Cleo\"", "\"street\":\"Rue 3\"", "\"zip\":\"1003\"", "\"city\":\"Lausanne\"").all { it in post })
            assertTrue(currentFragment(controller) is AddressListFragment)
            assertEquals(listOf("a3", "a1", "a2"), fragment.viewModel.addresses.value!!.map { it.id })
        }
    }

    @Test
    fun deleteAccountScreenTogglesTheTermsAndLeavesForHomeWhenDone() {
        val (controller, fragment) = open(R.id.deleteAccountFragment, loggedIn = true)
        controller.use {
            fragment as DeleteAccountFragment
            assertTrue(fragment.view is ComposeView)
            val viewModel = fragment.viewModel
            assertEquals(false, viewModel.accepted.value)

            // The delete button, before the terms are accepted, only marks the attempt; once accepted, it opens the confirm dialog.
            val root = ((fragment.view as ComposeView).getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.rootSemanticsNode
            fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
                if (fragment.getString(R.string.account_deletion_cta) in node.texts() && androidx.compose.ui.semantics.SemanticsActions.OnClick in node.config) node
                else node.children.firstNotNullOfOrNull { find(it) }
            val click = find(root)!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!
            click()
            assertTrue(viewModel.showTermsWarning.value && viewModel.contentState.value!!.content() == null)
            viewModel.accepted.value = true
            click()
            assertTrue(viewModel.contentState.value!!.content() != null)

            // Its Delete button sends the request, ends the session and queues the done dialog.
            val done = DeleteAccountRequestAction(viewModel)
            ShowDialogAction(viewModel, done).invoke()
            await { viewModel.contentState.value!!.content() === done }
            assertTrue(requests.any { it.startsWith("PUT /v2/users/me/request_deletions?request_deletion_at=true ") })
            assertEquals(null, viewModel.userRepository.getAuthorizationHeader())

            // The done dialog's button runs the finish action, whose command takes the screen back home.
            DeleteAccountFinishAction(viewModel).invoke()
            idle(1000)
            assertTrue(currentFragment(controller) is HomeFragment)
        }
    }

    @Test
    fun refusedAccountDeletionKeepsTheSessionAndShowsTheServersError() {
        deletionRefused = true
        val (controller, fragment) = open(R.id.deleteAccountFragment, loggedIn = true)
        controller.use {
            val viewModel = (fragment as DeleteAccountFragment).viewModel
            kotlinx.coroutines.runBlocking { DeleteAccountContinuation(viewModel, DeleteAccountRequestAction(viewModel))() }
            assertTrue(requests.any { it.startsWith("PUT /v2/users/me/request_deletions") })
            assertTrue(viewModel.userRepository.getAuthorizationHeader() != null)
            // The error dialog on the stack shows the server's error title and detail.
            val top = viewModel.contentState.value!!.content()!!
            var shown: app.ui.components.BaseItemState? = null
            controller.get().addContentView(ComposeView(controller.get()).apply { setContent { shown = top() } }, android.view.ViewGroup.LayoutParams(1, 1))
            idle(500)
            val dialog = shown as app.ui.components.FullScreenQaraqDialogState
            assertEquals("Open orders" to "Wait for your deliveries.", dialog.title to dialog.subtitle)
        }
    }

    @Test
    fun pseudonymScreenSendsTheChosenPseudoButNotABlankOne() {
        val (controller, fragment) = open(R.id.accountPseudoFragmentt, loggedIn = true)
        controller.use {
            fragment as AccountPseudoFragment
            assertTrue(fragment.view is ComposeView)
            val viewModel = fragment.viewModel
            val focus = object : FocusManager {
                var cleared = 0
                override fun clearFocus(force: Boolean) { cleared++ }
                override fun moveFocus(focusDirection: FocusDirection) = false
            }
            val pseudo = mutableStateOf("  ")
            val submitted = mutableStateOf(false)

            // A blank pseudo only marks the field as submitted (it then shows its error): nothing is sent.
            PseudoSubmitAction(fragment, focus, pseudo, submitted).invoke()
            idle(500)
            assertTrue(submitted.value)
            assertTrue(requests.none { it.startsWith("PUT") })

            // The typed pseudo goes to the server; the success dialog is queued once it answers.
            pseudo.value = "Ana"
            PseudoSubmitAction(fragment, focus, pseudo, submitted).invoke()
            await { viewModel.pseudoLoading.value == false }
            val put = requests.single { it.startsWith("PUT /v1/users/me ") }
            assertTrue(put, put.contains("\"pseudo\":\"Ana\""))
            assertTrue(viewModel.dialogState.value!!.content() is PseudoAccountSuccessDialog)
            assertEquals(2, focus.cleared)
        }
    }

    @Test
    fun recoveringAnAccountCancelsItsDeletionOrShowsAnErrorWhenTheCallFails() {
        val (controller, _) = open(R.id.offersMosaicFragment)
        controller.use {
            val nav = controller.get().navController
            // The login answers a pending deletion with this action (ConnectionViewModel).
            nav.navigate(ActionRecoverAccount("2026-12-01T10:00:00Z", "tok1"))
            idle(1000)
            val fragment = currentFragment(controller) as RecoverAccountFragment
            assertTrue(fragment.view is ComposeView)
            val viewModel = fragment.recoveryViewModel

            RecoverAccountAction(fragment).invoke()
            await { viewModel.loadingState.value == false }
            assertTrue(requests.any { it.startsWith("PATCH /v2/users/cancel_deletion_request?request_deletion_token=tok1 ") })
            val success = viewModel.dialogState.value!!.content()
            assertTrue(success != null && success !is RecoverErrorDialogContent)

            // The request answers with Response (no HttpException): only a failed call queues the error dialog.
            kotlinx.coroutines.runBlocking { recoverAccount(viewModel, "lost") }
            val error = viewModel.dialogState.value!!.content() as RecoverErrorDialogContent
            assertEquals(false, viewModel.loadingState.value)
            assertTrue(error.toString(), requests.any { it.startsWith("PATCH /v2/users/cancel_deletion_request?request_deletion_token=lost ") })
        }
    }

    @Test
    fun piqassoScreenSaysTheSubscriptionIsNotAvailable() {
        val (controller, fragment) = open(R.id.accountPiqassoFragment)
        controller.use {
            fragment as AccountPiqassoFragment
            val view = fragment.view as ComposeView
            val text = fragment.getString(R.string.account_piqasso_dialog_subscription_not_available)
            // What the screen draws, read from its semantics tree.
            val root = (view.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.unmergedRootSemanticsNode
            assertEquals(listOf(text), root.texts())
        }
    }
    /** Editing the e-mail: the toolbar hands the form to StateCard through the @Composable function type (a class there threw AbstractMethodError). */
    @Test
    fun editEmailScreenShowsTheFormUnderItsToolbar() {
        val (controller, fragment) = open(R.id.accountEditEmailFragment, loggedIn = true)
        controller.use {
            val root = ((fragment.view as ComposeView).getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.unmergedRootSemanticsNode
            val shown = root.texts()
            for (id in listOf(R.string.account_edit_mail_title, R.string.account_edit_mail_field, R.string.account_edit_mail_button)) {
                assertTrue(shown.toString(), fragment.getString(id) in shown)
            }
        }
    }

    @Test
    fun accountTabShowsTheMenuWithTheLoginPromptAndItsRowsNavigate() {
        val (controller, fragment) = open(R.id.accountFragment)
        controller.use {
            fragment as AccountFragment
            val view = fragment.view as ComposeView
            val root = (view.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.unmergedRootSemanticsNode
            fun rows(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
                (if (androidx.compose.ui.semantics.SemanticsActions.OnClick in node.config) listOf(node) else emptyList()) +
                    node.children.flatMap { rows(it) }
            // Signed out: the menu, then the log-in prompt above the rows that need an account.
            val shown = root.texts()
            for (id in listOf(R.string.list_item_dark_theme, R.string.guest_login_access_to_my_account, R.string.list_item_delete_my_account)) {
                assertTrue(shown.toString(), fragment.getString(id) in shown)
            }
            // The dark theme row opens its screen.
            val darkTheme = rows(root).first { fragment.getString(R.string.list_item_dark_theme) in it.texts() }
            darkTheme.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            idle(1000)
            assertTrue(currentFragment(controller) is AccountDarkThemeFragment)
        }
    }
    @Test
    fun signedInAccountMenuCountsTheOrdersAndShowsCashbackFromTheStats() {
        val (controller, first) = open(R.id.accountFragment, loggedIn = true)
        controller.use {
            val model = (first as AccountFragment).accountViewModel
            await { model.currentUser.value != null && model.userStats.value is app.support2.ResultSuccess }
            // The tab is opened again once the user and the stats are in: Compose's frame clock stays with the
            // first test's main thread, so a screen recomposes in place only in the first test of a run.
            controller.get().navController.navigate(R.id.accountFragment)
            idle(1000)
            val fragment = currentFragment(controller) as AccountFragment
            val view = fragment.view as ComposeView
            val shown = (view.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
            // The stats' active orders counter titles the orders row; has_cashback shows the cashback row.
            assertTrue(shown.toString(), fragment.resources.getQuantityString(R.plurals.account_orders_text, 2, 2) in shown)
            assertTrue(shown.toString(), fragment.getString(R.string.account_item_cashback) in shown)
            assertTrue(fragment.getString(R.string.guest_login_access_to_my_account) !in shown)
        }
    }

    /**
     * The account menu's Profile row: the profile shows the user the server gave, and its rows open the e-mail, phone and password
     * screens; the image picked through the avatar is uploaded; the server's refusal shows an error dialog, which
     * stays closed once closed.
     */
    @Test
    fun profileRowShowsTheServersUserAndItsRowsOpenTheEditScreens() {
        val (controller, account) = open(R.id.accountFragment, loggedIn = true)
        controller.use {
            fun click(fragment: Fragment, text: String) {
                press(fragment, text)
                idle(1000)
            }
            // Signed in once the user is in: the menu, composed anew, then leads its rows to their screens.
            await { (account as AccountFragment).accountViewModel.currentUser.value != null }
            (account.view as ComposeView).run { disposeComposition(); createComposition() }
            idle(1000)
            click(account, account.getString(R.string.account_item_profile))
            val profile = currentFragment(controller) as AccountProfileFragment
            val users = profile.get<app.models.UserModel>()
            await { users.userLiveData.value?.pseudo == "Ana" }
            (profile.view as ComposeView).run { disposeComposition(); createComposition() }
            idle(1000)
            val shown = composeRoot(profile.requireView())!!.texts()
            assertTrue(shown.toString(), "Ana" in shown && shown.any { it.trim() == profile.getString(R.string.title_my_profile) })

            for ((row, screen) in listOf(
                R.string.account_information_email to AccountEditEmailFragment::class,
                R.string.account_information_phone to AccountEditPhoneFragment::class,
                R.string.account_information_password to AccountEditPasswordFragment::class,
            )) {
                click(currentFragment(controller), profile.getString(row))
                assertTrue(screen.isInstance(currentFragment(controller)))
                controller.get().navController.popBackStack()
                idle(1000)
            }

            // A tap on the avatar opens the picker; the picked image goes to the server as the avatar.
            // The untitled clickables are the toolbar's back arrow, the avatar and its "+" badge.
            clickables(profile.requireView()).filter { it.texts().isEmpty() }[1].config[SemanticsActions.OnClick].action!!.invoke()
            idle(1000)
            val picker = shadowOf(controller.get()).nextStartedActivityForResult.intent
            val picked = android.net.Uri.parse("content://pictures/avatar.png")
            val png = java.io.ByteArrayOutputStream().also {
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }
            shadowOf(profile.requireContext().contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
            shadowOf(controller.get()).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
            await { requests.any { it.startsWith("PUT /v1/users/me ") } }
            val upload = requests.first { it.startsWith("PUT /v1/users/me ") }
            assertTrue(upload, "avatar_" in upload && "data:image/png;base64," in upload)
            // Composed anew (this host gives frames only to a run's first test), the screen shows the refusal; once
            // closed, it is off the view model's stack and does not come back.
            fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            fun recompose() { (profile.view as ComposeView).run { disposeComposition(); createComposition() }; idle(500) }
            await { recompose(); dialog()?.let { "Erreur lors du chargement de l'avatar." in composeRoot(it)!!.texts() } == true }
            clickables(dialog()!!).first { profile.getString(R.string.close_modal) in it.texts() }.config[SemanticsActions.OnClick].action!!()
            recompose()
            assertEquals(null, dialog())
        }
    }

    /** An image picked through the avatar whose content cannot be opened uploads nothing and the profile stays. */
    @Test
    fun anAvatarImageThatCannotBeOpenedUploadsNothing() {
        val (controller, account) = open(R.id.accountFragment, loggedIn = true)
        controller.use {
            await { (account as AccountFragment).accountViewModel.currentUser.value != null }
            (account.view as ComposeView).run { disposeComposition(); createComposition() }
            idle(1000)
            press(account, account.getString(R.string.account_item_profile))
            idle(1000)
            val profile = currentFragment(controller) as AccountProfileFragment
            clickables(profile.requireView()).filter { it.texts().isEmpty() }[1].config[SemanticsActions.OnClick].action!!.invoke()
            idle(1000)
            val picker = shadowOf(controller.get()).nextStartedActivityForResult.intent
            val picked = android.net.Uri.parse("content://pictures/gone.png")
            shadowOf(profile.requireContext().contentResolver).registerInputStreamSupplier(picked) { throw java.io.FileNotFoundException() }
            shadowOf(controller.get()).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
            idle(1000)
            assertTrue(requests.none { it.startsWith("PUT /v1/users/me ") })
            assertTrue(currentFragment(controller) === profile)
        }
    }

    /**
     * The newsletters screen needs an account: once the session has ended while the app was away, its resume opens the
     * login, and leaving the login without signing in goes back to the alerts.
     */
    @Test
    fun leavingTheLoginFromTheNewslettersGoesBackToTheAlerts() {
        val (controller, alerts) = open(R.id.accountAlertsFragment, loggedIn = true)
        controller.use {
            val nav = controller.get().navController
            val user = controller.get().get<app.models.UserModel>()
            kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { user.loadUser() }
            (alerts.view as ComposeView).run { disposeComposition(); createComposition() }
            layOut(controller.get())
            idle(1000)
            press(alerts, alerts.getString(R.string.newsletters))
            idle(1000)
            assertEquals(R.id.newsletterAlertsFragment, nav.currentDestination?.id)
            user.logout()
            controller.pause().stop().restart().start().resume()
            idle(1000)
            assertEquals(R.id.loginFragment, nav.currentDestination?.id)
            controller.get().onBackPressedDispatcher.onBackPressed()
            idle(1000)
            assertEquals(R.id.accountAlertsFragment, nav.currentDestination?.id)
        }
    }
}
