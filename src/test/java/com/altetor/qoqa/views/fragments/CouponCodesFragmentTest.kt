/*
 * Drives the account's coupon codes screen against a local server. The test stores a token, opens
 * the account coupon list, then waits in a loop that composes and lays the view out again until an
 * offer row is clickable. Tapping that row leads to CouponCodesFragment. The test reads that
 * screen's data from the Koin CouponCodeDetailsRepository, then composes the screen again and
 * checks its texts. A tap on the show-QR action must then navigate to the QR code destination,
 * with the code and its SVG as arguments.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.texts
import app.models.AppPreferences
import app.models.CouponCodeDetailsRepository
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A coupon of my coupon codes lists that offer's codes and meta from the server, and one shows its QR code. */
@RunWith(RobolectricTestRunner::class)
class CouponCodesFragmentTest {

    @Test
    fun theOffersCodesAreListedAndOneShowsItsQrCode() {
        AppOnLocalServer {
            when {
                // One unused offer, id 7; the used list is empty.
                it.startsWith("GET /v2/users/me/coupon_code_offers/unused") -> """[{"offer_id":"7","title":"Spa day"}]"""
                it.startsWith("GET /v2/users/me/coupon_code_offers/used") -> "[]"
                // Offer 7's codes are answered only for availability=unused. The answer holds one
                // code with its SVG, plus meta that carries the button text.
                it.startsWith("GET /v2/users/me/offers/7/coupon_codes") && "availability=unused" in it ->
                    """{"coupon_codes":[{"code":"SPA-123","name":"Spa day for two","status":"available","qr_code_as_svg":"<svg/>"}],
                        "meta":{"offer_id":"7","offer_title":"Spa day","availability_button_text":"See used codes"}}"""
                it.startsWith("POST /v2/users/me/short_tokens") -> """{"token":"short"}"""
                else -> null
            }
        }.use { app ->
            GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
            val (activity, account) = app.open(R.id.accountCouponCodesFragment)
            // Each check composes and lays out again, since the row only enters the composed tree
            // after the offers arrive and the view is composed again.
            app.await {
                app.remount(account.requireView())
                layOut(activity)
                clickables(account.requireView()).any { "Spa day" in it.texts() }
            }
            clickables(account.requireView()).first { "Spa day" in it.texts() }
                .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            app.idle(1000)

            // The screen shown after the tap is the nav host's primary navigation fragment in its
            // child manager.
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            val codes = navHost.childFragmentManager.primaryNavigationFragment as CouponCodesFragment
            val couponService = GlobalContext.get().get<CouponCodeDetailsRepository>()
            // Waits on the repository rather than the view: finished set and items present mean
            // the codes answer was stored.
            app.await { couponService.finished.value == true && couponService.visibleItems.value.isNotEmpty() }
            // The answer's meta is stored and published, its button text as the used codes' button.
            assertEquals("Spa day" to "See used codes", couponService.metaData.value?.let { it.offerTitle to it.showUsedButton })
            // Composed and laid out again, so the texts come from the stored codes.
            app.remount(codes.requireView())
            layOut(activity)
            app.idle(100)
            val shown = composeRoot(codes.requireView())!!.texts()
            assertTrue(shown.toString(), "SPA-123" in shown && "Spa day for two" in shown)

            // Taps the first clickable whose texts hold the show-QR label.
            clickables(codes.requireView()).first { codes.getString(R.string.coupon_code_show_qr) in it.texts() }
                .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
            app.idle(1000)
            assertEquals(R.id.QRCodeFragment, activity.navController.currentDestination?.id)
            // The QR destination's arguments must carry the code SPA-123 and the SVG from its
            // answer.
            val qr = activity.navController.currentBackStackEntry?.arguments
            assertEquals("SPA-123" to "<svg/>", qr?.getString("code") to qr?.getString("svg"))
        }
    }
}
