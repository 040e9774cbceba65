package com.altetor.qoqa.views.activities

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.os.Looper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.google.firebase.FirebaseApp
import java.time.Duration
import com.altetor.qoqa.views.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /** Starts QoqaApp as the process does: FirebaseInitProvider first (Robolectric runs no providers), then onCreate. */
    private fun startApp(): QoqaApp {
        val base = RuntimeEnvironment.getApplication()
        // Robolectric binds no services by itself: hand Firebase Sessions the binder of its own service.
        val sessions = ComponentName(base, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.setupService(Class.forName(sessions.className) as Class<out Service>)
        shadowOf(base).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        FirebaseApp.initializeApp(base)
        val app = QoqaApp()
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        app.onCreate()
        return app
    }

    @Test
    fun startsOnTheOffersScreen() {
        // Home shows running animations: frames come only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        startApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val activity = controller.get()
            assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)
        }
    }
}
