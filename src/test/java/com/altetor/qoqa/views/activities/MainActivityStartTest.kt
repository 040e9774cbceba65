/*
 * Checks that MainActivity, once the app is started as the process starts it, lands on the
 * offersMosaicFragment destination with HomeFragment as the nav host's primary fragment.
 */
package com.altetor.qoqa.views.activities

import com.altetor.qoqa.startQoqaApp
import android.os.Looper
import ch.alpsoft.qoqa.ui.R
import java.time.Duration
import com.altetor.qoqa.views.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun startsOnTheOffersScreen() {
        // Home shows running animations: frames come only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        startQoqaApp()
        // One second of looper time lets the start navigation and its posted work settle before
        // the destination is read.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val activity = controller.get()
            // The destination id and the fragment class are checked separately: the graph id here
            // is offersMosaicFragment, while the fragment shown for it is a HomeFragment.
            assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)
        }
    }
}
