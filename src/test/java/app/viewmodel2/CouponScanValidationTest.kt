package app.viewmodel2

import app.screens.BarcodeScanResultHandler
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.InputQaraqDialogState
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Scanning or typing a partner coupon: the scan screen's view model from the app's Koin graph fetches the
 * partner offers the screen lists, and a code, read by the camera or typed in the input dialog, is validated for
 * the offer against the server; the answer shows as the valid-code or the invalid-code dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CouponScanValidationTest {
    private var validation = """{"id":"p1","code":"AB12"}"""
    private val server = AccountServerHarness { request ->
        when (request.url.encodedPath) {
            "/v2/offers/partner_pages" -> 200 to """[{"id":"7","title":"Partner offer"}]"""
            "/v2/offers/7/coupon_codes_validation" -> 200 to validation
            else -> 404 to "{}"
        }
    }

    @After
    fun stop() = server.close()

    private fun scanScreenModel(): CouponViewModel {
        server.logIn()
        val viewModel = server.koin.get<CouponViewModel>()
        server.awaitMain { viewModel.offers.value != null }
        return viewModel
    }

    private fun shownDialog(viewModel: CouponViewModel) = server.compose { viewModel.modal.value!!.peek()() }

    /** What ML Kit's analyzer hands on: a barcode whose raw value is [text]. */
    private fun barcode(text: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        if (method.returnType == Int::class.javaPrimitiveType) 0 else text.takeIf { method.name == "getRawValue" }
    } as BarcodeSource)

    @Test
    fun scannedLinkIsValidatedForTheOnlyPartnerOffer() {
        val viewModel = scanScreenModel()
        assertEquals(listOf("Partner offer"), viewModel.offers.value!!.map { it.title })

        BarcodeScanResultHandler(viewModel::validateCoupon)(listOf(barcode("https://shop.example/validate?client_code=AB12&x=1")))
        server.awaitMain { viewModel.modal.value!!.content() != null }

        val validated = server.sent.single { it.first.url.encodedPath.endsWith("coupon_codes_validation") }.first
        assertEquals("/v2/offers/7/coupon_codes_validation", validated.url.encodedPath)
        assertEquals("AB12", validated.url.queryParameter("code"))
        assertEquals("Valid code", (shownDialog(viewModel) as FullScreenQaraqDialogState).title)
        assertEquals(listOf("p1"), viewModel.partners.value!!.map { it.id })
    }

    @Test
    fun typedCodeTheServerRefusesShowsTheInvalidCodeDialog() {
        validation = "{}"
        val viewModel = scanScreenModel()

        viewModel.openCodeInput()
        val inputDialog = viewModel.modal.value!!.content()
        val input = shownDialog(viewModel) as InputQaraqDialogState
        runBlocking { input.onSubmit("ZZ9") }
        server.awaitMain { viewModel.modal.value!!.content() !== inputDialog }

        assertEquals("ZZ9", server.sent.last().first.url.queryParameter("code"))
        val refused = shownDialog(viewModel) as FullScreenQaraqDialogState
        assertEquals("Invalid code", refused.title)
        assertEquals("This code cannot be used.", refused.subtitle)
    }
}
