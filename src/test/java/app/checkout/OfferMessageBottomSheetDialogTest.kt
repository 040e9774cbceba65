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
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val sheet = OfferMessageBottomSheetDialog.Factory.create("Deal", " ", "Only <b>today</b>", null, null, null)

        sheet.show(activity.supportFragmentManager, "message")
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(sheet.dialog!!.isShowing)
        assertEquals("Deal", sheet.binding.title.text.toString())
        assertEquals("Only today", sheet.binding.content.text.toString())
        // A blank subtitle is hidden and its room goes to the title's top padding.
        assertEquals(View.GONE, sheet.binding.subtitle.visibility)
        assertTrue(sheet.binding.title.paddingTop > 0)
    }
}
