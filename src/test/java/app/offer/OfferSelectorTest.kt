package app.offer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.texts
import app.viewmodel2.OfferSpaceViewModel
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.ProductAttributeCategorie
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json.StockStatus
import colors.QaraqTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The attribute picker of an offer space with sizes S (sold out), M and L: what it chooses and reports. */
@RunWith(RobolectricTestRunner::class)
class OfferSelectorTest {

    private val space = OfferSpace(
        id = "a",
        productAttributeCategorie = listOf(ProductAttributeCategorie(name = "Size", type = ProductAttributeCategorie.Type.SMALL_TEXT,
            attributes = listOf("s", "m", "l").map { ProductAttributeCategorie.Attribute(id = it, name = it.uppercase()) })),
        productAttributesRelations = listOf("s", "m", "l").map { OfferSpace.ProductAttributeRelation("s$it", listOf(it)) },
    )
    private val stock = ProductStock(id = "a", stockStatus = mapOf("ss" to StockStatus.SOLD_OUT, "sm" to StockStatus.AVAILABLE, "sl" to StockStatus.AVAILABLE))

    @Test
    fun theFirstAvailableSizeIsChosenAndAChosenSoldOutSizeIsReportedSoldOut() {
        val state = mutableStateOf(OfferSpaceViewModel.State(listOf(space), mapOf("a" to stock), false, null, null, null))
        var reported: Pair<String?, StockStatus?>? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                QaraqTheme {
                    OfferSelector(state.value, { stockId, _, _, status -> reported = stockId to status }, { id, selection ->
                        // As OfferSpaceViewModel.setSelection: the selection comes back as the space's last one.
                        state.value = state.value.copy(lastSelection = mapOf(id to selection))
                    }, false, "a")
                }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing chosen yet: the sold-out S is passed over for M.
        assertEquals("sm" to StockStatus.AVAILABLE, reported)

        clickables(view).first { "S" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Attached again, so it composes anew from the changed state (a later test's host delivers no frames).
        activity.setContentView(android.view.View(activity))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ss" to StockStatus.SOLD_OUT, reported)
    }
}
