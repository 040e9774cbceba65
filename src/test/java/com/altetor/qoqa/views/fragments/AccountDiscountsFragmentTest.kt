package com.altetor.qoqa.views.fragments

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.api.ApiService
import app.models.AppPreferences
import app.ui.components.InputQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import retrofit2.Retrofit

/** Job 53: the account's discounts screen lists the user's discounts and links a voucher code through its dialog. */
@RunWith(RobolectricTestRunner::class)
class AccountDiscountsFragmentTest {
    private val sent = mutableListOf<Pair<Request, String>>()
    private val discounts = """[{"id":"d1","type":"voucher","monetized_remaining_amount":"CHF 20","description":"Gift"}]"""

    /** Starts QoqaApp as MainActivityStartTest does, with the discount calls answered locally. */
    private fun startApp(voucherAnswer: Pair<Int, String>) {
        val base = RuntimeEnvironment.getApplication()
        val sessions = ComponentName(base, "com.google.firebase.sessions.SessionLifecycleService")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(sessions.className) as Class<out Service>)
        shadowOf(base).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        FirebaseApp.initializeApp(base)
        val app = QoqaApp()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        app.onCreate()
        loadKoinModules(module {
            single<ApiService> {
                val client = get<OkHttpClient>().newBuilder().addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    sent += request to (request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() } ?: "")
                    val (code, json) = when {
                        request.url.encodedPath != "/v2/users/me/discounts" -> 404 to "{}"
                        request.method == "POST" -> voucherAnswer
                        else -> 200 to discounts
                    }
                    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("x")
                        .body(json.toResponseBody()).build()
                }).build()
                get<Retrofit>().newBuilder().callFactory(client).build().create(ApiService::class.java)
            }
        })
        GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Opens the screen from the account menu's destination, enters [code] in the add-voucher dialog, checks the outcome. */
    private fun addVoucher(voucherAnswer: Pair<Int, String>, code: String, check: (AccountDiscountsFragment, Pair<Boolean, String?>) -> Unit) {
        ShadowChoreographer.setPaused(true)
        startApp(voucherAnswer)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.navController.navigate(R.id.accountDiscountsFragment)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            var screen: AccountDiscountsFragment? = null
            idleUntil {
                screen = navHost.childFragmentManager.primaryNavigationFragment as? AccountDiscountsFragment
                screen?.viewModel?.discounts?.value != null
            }
            val fragment = screen!!
            assertEquals("CHF 20", fragment.viewModel.discounts.value!!.single().monetizedRemainingAmount)
            // The list's last entry ("add a discount code") pushes the voucher dialog; the screen draws the top one.
            AccountDiscountsReloadAction(fragment).invoke()
            var dialog: InputQaraqDialogState? = null
            val host = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
            host.setContentView(androidx.compose.ui.platform.ComposeView(host).apply {
                setContent { dialog = fragment.viewModel.contentState.value!!.peek()() as InputQaraqDialogState }
            })
            idleUntil { dialog != null }
            check(fragment, runBlocking { dialog!!.onSubmit(code) })
        }
    }

    @Test
    fun listsTheDiscountsAndLinksAVoucherCode() = addVoucher(200 to discounts, "WINTER24") { fragment, result ->
        assertEquals(true to null, result)
        val (post, body) = sent.single { it.first.method == "POST" }
        assertEquals("Token token=\"tok\"", post.header("Authorization"))
        assertTrue(body, body.contains("WINTER24"))
        idleUntil { fragment.viewModel.contentState.value!!.content() == null }
        assertNull(fragment.viewModel.contentState.value!!.content())
    }

    @Test
    fun refusedCodeKeepsTheDialogAndGivesTheServersDetail() =
        addVoucher(422 to """{"errors":[{"code":1,"title":"Invalid","detail":"Unknown code"}]}""", "NOPE") { fragment, result ->
            assertEquals(false to "Unknown code", result)
            assertNotNull(fragment.viewModel.contentState.value!!.content())
        }
}
