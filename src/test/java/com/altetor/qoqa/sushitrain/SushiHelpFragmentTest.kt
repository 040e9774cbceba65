/*
 * Opens the help screen through MainActivity's nav controller, then checks the checklist text and
 * the mail intent the bug link starts. The choreographer is paused, so frames only run as the test
 * advances the main looper's clock.
 */
package com.altetor.qoqa.sushitrain

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.startQoqaApp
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
class SushiHelpFragmentTest {

    @Test
    fun helpListsTheThreeStepsAndMailsABugReport() {
        ShadowChoreographer.setPaused(true)
        startQoqaApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val looper = shadowOf(Looper.getMainLooper())
            looper.idleFor(Duration.ofSeconds(1))
            val activity: MainActivity = controller.get()

            activity.navController.navigate(R.id.sushiHelpFragment)
            looper.idleFor(Duration.ofSeconds(1))
            // The screen is the primary navigation fragment of the nav host's child fragment
            // manager.
            val screen = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
            val steps = listOf(R.string.sushi_train_help_faq_1, R.string.sushi_train_help_faq_2, R.string.sushi_train_help_faq_3)
            // The three help strings joined by newlines, with no trailing one.
            assertEquals(steps.joinToString("\n") { activity.getString(it) }, screen.findViewById<TextView>(R.id.checklist).text.toString())

            screen.findViewById<TextView>(R.id.bug_touch).performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            // The started activity is a chooser, and the mail intent itself is wrapped in its
            // EXTRA_INTENT.
            val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // The recipient is carried in the mailto URI, not in an extra.
            assertEquals("mailto:" + activity.getString(R.string.bug_report_email_address), mail.dataString)
        }
    }
}
