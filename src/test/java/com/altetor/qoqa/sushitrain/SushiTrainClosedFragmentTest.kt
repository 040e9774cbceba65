/*
 * Checks, under Robolectric, that the closed sushi train screen shows the title, subtitle and
 * content passed as navigation arguments, and that its toolbar's up button returns to the offers
 * screen. The screen is reached through MainActivity's navigation controller. The choreographer is
 * paused before the app starts, so frames and timed work advance only when the test idles the main
 * looper for one second after each step.
 */
package com.altetor.qoqa.sushitrain

import com.altetor.qoqa.startQoqaApp
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SushiTrainClosedFragmentTest {

    @Test
    fun closedTrainShowsTheGivenTextsAndGoesBackUp() {
        // QoqaApp started as the process does (as MainActivityStartTest), then MainActivity on home.
        ShadowChoreographer.setPaused(true)
        startQoqaApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val looper = shadowOf(Looper.getMainLooper())
            looper.idleFor(Duration.ofSeconds(1))
            val activity: MainActivity = controller.get()

            // The keys title, subtitle and content are read back below from the TextViews with the
            // matching ids.
            val texts = bundleOf("title" to "Closed", "subtitle" to "Back soon", "content" to "Next train at noon")
            activity.navController.navigate(R.id.sushiTrainClosedFragment, texts)
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.sushiTrainClosedFragment, activity.navController.currentDestination?.id)
            // The shown screen is the nav host's primary navigation fragment; each !! fails the
            // test with a NullPointerException if the host or that fragment is missing.
            val screen = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
            assertEquals("Closed", screen.findViewById<TextView>(R.id.title).text.toString())
            assertEquals("Back soon", screen.findViewById<TextView>(R.id.subtitle).text.toString())
            assertEquals("Next train at noon", screen.findViewById<TextView>(R.id.content).text.toString())

            // The first ImageButton among the toolbar's children is taken as its navigation
            // button; first throws NoSuchElementException if the toolbar has none.
            val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
        }
    }
}
