package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.api2.NetworkModuleFactory
import app.api2.ServerUrls
import app.di.AppModule
import app.models.AppPreferences
import com.altetor.qoqa.AppKoinModule
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostBookmarkToggleTest {

    private val bookmarkCalls = mutableListOf<Request>()

    /** The app's modules, signed in with [token]; the shared client answers the bookmark calls with 204, anything else with 404. */
    private fun startViewModel(token: String?): PostLikeViewModel {
        stopKoin() // the app started by another test may still run its Koin
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                module(moduleDeclaration = NetworkModuleFactory(MutableLiveData("anon"), ServerUrls("http://localhost/", "http://localhost/"), "Shop/1.0") {}),
                module(moduleDeclaration = AppModule(null)),
                module(moduleDeclaration = AppKoinModule),
                module {
                    single<OkHttpClient> {
                        OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                            val bookmark = chain.request().url.encodedPath == "/v2/users/me/bookmarks"
                            if (bookmark) bookmarkCalls.add(chain.request())
                            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(if (bookmark) 204 else 404).message("x").body("".toResponseBody()).build()
                        }).build()
                    }
                },
            )
        }.koin
        token?.let { koin.get<AppPreferences>().setTokenUrl(it) }
        return PostLikeViewModel("7", true, koin.get(), koin.get())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bookmarkIsAddedThenRemoved() {
        val viewModel = startViewModel("abc")

        runBlocking { PostBookmarkToggle(viewModel)() }
        assertEquals(true, viewModel.statusState.value?.bookmarked)
        runBlocking { PostBookmarkToggle(viewModel)() }
        assertEquals(false, viewModel.statusState.value?.bookmarked)

        assertEquals(listOf("POST", "DELETE"), bookmarkCalls.map { it.method })
        assertEquals("7", bookmarkCalls.first().url.queryParameter("post_id"))
        assertEquals("Token token=\"abc\"", bookmarkCalls.first().header("Authorization"))
    }
}
