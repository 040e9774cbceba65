/*
 * Checks view binding classes. MonthYearPickerBinding must inflate its layout with both pickers as
 * direct children of its root, and CartBinding.bind must throw a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MonthYearPickerBindingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun inflatesTheDialogLayoutAndFindsBothPickers() {
        val binding = MonthYearPickerBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.getRoot())
        assertSame(binding.root, binding.monthPicker.parent)
        assertSame(binding.root, binding.yearPicker.parent)
    }

    @Test
    fun aViewWithoutARequiredIdFailsNamingTheFirstMissingOne() {
        // An empty FrameLayout has none of the ids, so the message shows which one bind looks up
        // first.
        val error = runCatching { CartBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertEquals("Missing required view with ID: ch.alpsoft.qoqa.ui:id/cartDraggableZone", error!!.message)
    }
}
