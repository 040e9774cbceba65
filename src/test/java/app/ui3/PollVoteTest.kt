package app.ui3

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import org.robolectric.RuntimeEnvironment
import app.api2.NetworkModuleFactory
import app.api2.ServerUrls
import app.di.AppModule
import app.models.AppPreferences
import app.models.UserModel
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Opinion
import com.altetor.qoqa.AppKoinModule
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PollVoteTest {

    private val seen = mutableListOf<Request>()

    /** The app's network, app and database modules; the shared client answers locally. */
    private fun startApp(code: Int, body: String) {
        stopKoin() // the app started by another test may still run its Koin
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                module(moduleDeclaration = NetworkModuleFactory(MutableLiveData("anon"), ServerUrls("http://localhost/", "http://localhost/"), "Shop/1.0") {}),
                module(moduleDeclaration = AppModule(null)),
                module(moduleDeclaration = AppKoinModule),
                module {
                    single<OkHttpClient> {
                        OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                            // UserModel's start refreshes the stats in the background, whenever it gets to it: not a vote's request.
                            if (chain.request().url.encodedPath != "/v1/users/me/stats") seen.add(chain.request())
                            // the sign-in's user fetch is answered 404, which retryIO gives up on at once
                            val answer = if (chain.request().method == "GET") 404 else code
                            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answer).message("x")
                                .body(body.toResponseBody()).build()
                        }).build()
                    }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs in as the app does at start: a stored token that loadUser takes up. */
    private fun signIn() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("abc")
        runCatching { runBlocking { GlobalContext.get().get<UserModel>().loadUser() } }
        seen.clear()
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun vote(item: PollComponent.Item, poll: PollComponent, done: () -> Boolean) {
        val context = RuntimeEnvironment.getApplication()
        val nav = NavController(context)
        val view = ComponentPollView(context, poll, nav, owner, false)
        val itemView = ComponentPollView.PollItemView(context, OnLinkClickListener(view), nav, false)
        itemView.bind(poll, item)
        itemView.binding.itemVoteButton.performClick()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun voteIsPostedCountedAndTheRemainingVotesShown() {
        startApp(200, """{"data":{"type":"opinions","id":"op1","attributes":{"kind":"like","opinionable_id":"i1"}},"meta":{"remaining_poll_votes":2}}""")
        signIn()
        val item = PollComponent.Item(id = "i1", likesCount = 4)
        val poll = PollComponent(id = "p1", maxOpinions = 3, showOpinions = true, items = listOf(item))

        vote(item, poll) { item.likesCount == 5 }

        val request = seen.single()
        assertEquals("POST", request.method)
        assertEquals("/v1/opinions", request.url.encodedPath)
        assertEquals("Token token=\"abc\"", request.header("Authorization"))
        val sent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertTrue(sent, sent.contains("\"opinionable_id\":\"i1\"") && sent.contains("Component::Poll::Item"))
        assertEquals(5, item.likesCount)
        assertEquals(1, item.userOpinions!!.size)
        assertEquals("2 votes left", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun givenVoteIsTakenBack() {
        startApp(200, """{"id":"i1","likes_count":3}""")
        signIn()
        val opinion = Opinion("Component::Poll::Item", "i1", OpinionKind.LIKE, "op1")
        val item = PollComponent.Item(id = "i1", likesCount = 4).apply { userOpinions = listOf(opinion) }
        val poll = PollComponent(id = "p1", maxOpinions = 1, showOpinions = true, items = listOf(item))

        vote(item, poll) { item.likesCount == 3 }

        assertEquals("DELETE", seen.single().method)
        assertEquals("/v1/opinions/op1", seen.single().url.encodedPath)
        assertEquals(3, item.likesCount)
        assertEquals(emptyList<Opinion>(), item.userOpinions)
    }
}
