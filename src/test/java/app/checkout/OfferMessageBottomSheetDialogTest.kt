/*
 * Shows OfferMessageBottomSheetDialog from a real AppCompatActivity and checks its title, subtitle
 * and content views, first on a fresh show and then after the activity is recreated. The content
 * is given with HTML tags and read back as plain text, so the sheet must render it as markup and
 * not as raw text.
 */
package app.checkout

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferMessageBottomSheetDialogTest {

    @Test
    fun messageSheetShowsItsTextsAndHidesABlankSubtitle() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because the sheet's Material views need a
        // MaterialComponents theme when they are inflated.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // The subtitle is a single space, which counts as blank.
        val sheet = OfferMessageBottomSheetDialog.Factory.create("Deal", " ", "Only <b>today</b>", null, null, null)

        sheet.show(activity.supportFragmentManager, "message")
        // show only commits a transaction; running pending transactions creates the dialog and its
        // binding before the checks.
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(sheet.dialog!!.isShowing)
        assertEquals("Deal", sheet.binding.title.text.toString())
        assertEquals("Only today", sheet.binding.content.text.toString())
        // A blank subtitle is hidden and its room goes to the title's top padding.
        assertEquals(View.GONE, sheet.binding.subtitle.visibility)
        assertTrue(sheet.binding.title.paddingTop > 0)
    }

    @Test
    fun messageSheetShowsItsTextsAgainOnceTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        OfferMessageBottomSheetDialog.Factory.create("Deal", "Today", "Only <b>today</b>", null, null, null)
            .show(activity.supportFragmentManager, "message")
        activity.supportFragmentManager.executePendingTransactions()

        // A rotation: the activity and its sheet are made anew from their saved state.
        val recreated = controller.recreate().get()
        // The sheet is looked up again by its tag because the earlier instance belonged to the
        // destroyed activity.
        val sheet = recreated.supportFragmentManager.findFragmentByTag("message") as OfferMessageBottomSheetDialog

        assertEquals("Deal", sheet.binding.title.text.toString())
        assertEquals("Today", sheet.binding.subtitle.text.toString())
        assertEquals("Only today", sheet.binding.content.text.toString())
    }
}
