package com.altetor.qoqa.views.fragments

import com.altetor.qoqa.startQoqaApp
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.ThemePreferenceLambda
import app.viewmodel2.TestNotificationViewModel
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status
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
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Settings screens of the account area, opened in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /** A local stand-in server: answers every request with 500. */
    private val server = ServerSocket(0)

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val reader = it.getInputStream().bufferedReader()
                    while (!reader.readLine().isNullOrEmpty()) Unit
                    it.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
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

    private fun open(destination: Int): Pair<ActivityController<MainActivity>, Fragment> {
        ShadowChoreographer.setPaused(true)
        startApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        controller.get().navController.navigate(destination)
        idle(1000)
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.navHost)!!
        return controller to navHost.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun darkThemeScreenStoresThePickedTheme() {
        val (controller, fragment) = open(R.id.accountDarkThemeFragment)
        controller.use {
            fragment as AccountDarkThemeFragment
            assertTrue(fragment.view is ComposeView)
            val selected = mutableStateOf(-1)
            val themeName = mutableStateOf("system")

            // What the "On" option runs when tapped.
            ThemePreferenceLambda(0, fragment, "On" to AppPreferences.Theme.DARK, selected, themeName).invoke()

            assertEquals(AppPreferences.Theme.DARK, fragment.get<AppPreferences>().themePreference)
            assertEquals("dark", themeName.value)
            assertEquals(0, selected.value)
        }
    }

    @Test
    fun languageScreenStoresThePickedLanguage() {
        val (controller, fragment) = open(R.id.accountLanguageSwitchFragment)
        controller.use {
            fragment as AccountLanguageSwitchFragment
            assertTrue(fragment.view is ComposeView)
            val language = fragment.get<LanguageModel>()
            val preferences = fragment.get<AppPreferences>()

            // What the "Deutsch" tab runs when tapped.
            // The choice is stored at once; the cache clearing and the restart follow (at once when the tables are
            // cleared before the coroutine would suspend, which closes this fragment's scope).
            language.setLanguage(fragment.requireActivity(), fragment.getString(R.string.default_locale_de))

            assertEquals("de", language.currentLanguage)
            assertEquals("de", preferences.getPreferences().getString("preferredLanguage", null))
            // The restart (tables cleared, Koin started again, the activity recreated) ends within this test.
            val koin = GlobalContext.get()
            val end = System.currentTimeMillis() + 10_000
            // Robolectric cannot relaunch an activity that recreate() asks for: its NullPointerException is passed over.
            while (GlobalContext.getOrNull() === koin && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                try { idle(10) } catch (relaunch: NullPointerException) { }
            }
            assertTrue(GlobalContext.getOrNull() !== koin)
        }
    }

    @Test
    fun testNotificationScreenRunsItsFirstStep() {
        val (controller, fragment) = open(R.id.testNotificationFragment)
        controller.use {
            fragment as TestNotificationFragment
            assertTrue(fragment.view is ComposeView)
            idle(1000)
            // The same view model the screen's composable resolved; the local server answers 500,
            // so the topic check (step 0) fails and the title turns to the error text.
            val viewModel = fragment.getViewModel<TestNotificationViewModel>()
            val steps = viewModel.steps.value!!
            assertEquals(6, steps.size)
            assertEquals(Status.STEP_ERROR, steps[0].status)
            assertEquals(R.string.test_notification_param_qoqa_error, steps[0].messageResource)
            assertTrue(steps.drop(1).all { it.status == Status.STEP_PENDING })
            assertEquals(R.string.test_notification_diag_status_error, viewModel.statusTitleResource.value)
        }
    }
}
