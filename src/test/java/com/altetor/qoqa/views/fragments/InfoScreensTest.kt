/*
 * Checks two informational screens reached from MainActivity: the expert screen and the HTML
 * modal. Each test starts QoqaApp with the choreographer paused and builds MainActivity through
 * setup. It lets the main looper run for a second and then navigates with an action object. After
 * idling again it reads the shown fragment's views. It finally presses the screen's close control
 * and expects home as the current destination.
 */
package com.altetor.qoqa.views.fragments

import com.altetor.qoqa.startQoqaApp
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.action.ActionExpert
import app.action.ActionModale
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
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
class InfoScreensTest {

    /** Starts QoqaApp as the process does (as MainActivityStartTest) and opens MainActivity on home. */
    private fun onMainActivity(block: (MainActivity) -> Unit) {
        ShadowChoreographer.setPaused(true)
        startQoqaApp()
        // use closes the activity controller after the block, even when an assertion throws.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            idle()
            block(controller.get())
        }
    }

    /**
     * The shown screen is the nav host's primary navigation fragment; !! fails the test at once if
     * no fragment or view is there.
     */
    private fun MainActivity.screen(): View =
        supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * idleFor moves the main looper's clock on by one second and runs the tasks due in that time,
     * so navigation and fragment transactions finish before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun expertScreenShowsTheExpertAndCloses() = onMainActivity { activity ->
        val expert = User(pseudo = "Pia", watchword = "Less but better", description = "Tests <b>everything</b>")
        activity.navController.navigate(ActionExpert(expert))
        idle()
        assertEquals(R.id.expertFragment, activity.navController.currentDestination?.id)
        // No author name, so the pseudo is shown; the description's HTML is rendered as text.
        assertEquals("Pia", activity.screen().findViewById<TextView>(R.id.expert_author_name).text.toString())
        assertEquals("Less but better", activity.screen().findViewById<TextView>(R.id.expert_watchword).text.toString())
        assertEquals("Tests everything", activity.screen().findViewById<TextView>(R.id.expert_description).text.toString())

        activity.screen().findViewById<View>(R.id.expert_close).performClick()
        idle()
        assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun modalShowsItsHtmlAndItsCloseButtonGoesBack() = onMainActivity { activity ->
        activity.navController.navigate(ActionModale("<p>Our <i>concept</i></p>"))
        idle()
        assertEquals(R.id.modalFragment, activity.navController.currentDestination?.id)
        assertEquals("Our concept", activity.screen().findViewById<TextView>(R.id.modalContent).text.toString().trim())

        val toolbar = activity.screen().findViewById<Toolbar>(R.id.modalToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
    }
}
