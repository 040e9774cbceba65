package com.altetor.qoqa

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.CompositionLocal
import app.api.ApiService
import app.api2.ApiConverterFactory
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Test host: starts QoqaApp as the process does ([startQoqaApp]) and
 * builds the app's ApiService the way CoroutineServerFactory does, over an OkHttp client whose interceptor answers
 * each request locally with the JSON that [answer] gives for its path (null: 404).
 */
class LocalApiApp(private val answer: (Request) -> String?) {
    val requests = mutableListOf<Request>()

    init {
        startQoqaApp()
    }

    val api: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            synchronized(requests) { requests += request }
            val json = answer(request)
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(if (json != null) 200 else 404).message(if (json != null) "OK" else "Not Found")
                .body((json ?: "{}").toResponseBody("application/json".toMediaType())).build()
        }.build()
        val moshi = GlobalContext.get().get<Moshi>()
        Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(JsonApiConverterFactory.create(moshi)).addConverterFactory(ApiConverterFactory(moshi))
            .client(client).build().create(ApiService::class.java)
    }
}

/**
 * FirebaseApp.initializeApp, after a default handler for uncaught exceptions: a device has one, the test JVM has none,
 * and then Crashlytics ends the JVM (System.exit). Leftover background work of an earlier test is printed instead.
 */
fun initFirebase(base: Application = RuntimeEnvironment.getApplication()) {
    if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    FirebaseApp.initializeApp(base)
}

/** Starts QoqaApp as the process does: FirebaseInitProvider first (Robolectric runs no providers), then onCreate. */
@OptIn(KoinInternalApi::class)
fun startQoqaApp(base: Application = RuntimeEnvironment.getApplication()): QoqaApp {
    // Robolectric binds no services by itself: hand Firebase Sessions the binder of its own service.
    val sessions = ComponentName(base, "com.google.firebase.sessions.SessionLifecycleService")
    @Suppress("UNCHECKED_CAST")
    val service = Robolectric.setupService(Class.forName(sessions.className) as Class<out Service>)
    shadowOf(base).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
    initFirebase(base)
    @Suppress("DEPRECATION") // what the SDK's FacebookInitProvider calls, which Robolectric does not run either
    com.facebook.FacebookSdk.sdkInitialize(base)
    stopKoin() // the app started by an earlier test may still run its Koin
    val app = QoqaApp()
    Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
    app.onCreate()
    // koin-compose keeps the Koin root scope it first saw as LocalKoinScope's default for the whole JVM;
    // each test starts a new Koin, so the screens' get() is pointed at the current one.
    val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        .newInstance({ GlobalContext.get().scopeRegistry.rootScope })
    CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.set(LocalKoinScope, holder)
    return app
}
