package app.viewmodel2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.api2.NetworkModuleFactory
import app.api2.ServerUrls
import app.di.AppModule
import app.models.AppPreferences
import com.altetor.qoqa.AppKoinModule
import com.altetor.qoqa.AppViewModelModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's own Koin modules (network, services, database, view models) pointed at this machine: the
 * OkHttp client answers every call from [answer] and keeps what was sent in [sent].
 */
class AccountServerHarness(private val answer: (Request) -> Pair<Int, String>) {
    val sent: MutableList<Pair<Request, String>> = java.util.concurrent.CopyOnWriteArrayList()
    private val urls = ServerUrls("http://localhost/", "http://localhost/")

    init { stopKoin() } // the app started by another test may still run its Koin
    val koin: Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(org.koin.dsl.module(moduleDeclaration = NetworkModuleFactory(MutableLiveData("anon"), urls, "Shop/1.0") {}))
        modules(org.koin.dsl.module(moduleDeclaration = AppModule(urls)))
        modules(org.koin.dsl.module(moduleDeclaration = AppKoinModule))
        modules(AppViewModelModule.appModule)
        modules(module {
            single<OkHttpClient> {
                OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    val body = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }.orEmpty()
                    sent.add(chain.request() to body)
                    val (code, json) = answer(chain.request())
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
                        .body(json.toResponseBody()).build()
                }).build()
            }
        })
    }.koin

    /** Stores a session token, as a login does. */
    fun logIn() {
        val preferences = koin.get<AppPreferences>()
        preferences.preferences.edit().putString(preferences.tokenUrl.value, "tok").commit()
    }

    fun close() = stopKoin()

    /** Runs the main looper until [done] holds: view-model coroutines resume there after the call. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Composes [content] once in an activity and returns what it produced. */
    fun <T> compose(content: @Composable () -> T): T {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: T? = null
        activity.setContentView(ComposeView(activity).apply { setContent { result = content() } })
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
