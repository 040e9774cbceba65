/*
 * Tests an order's page against a fake server that answers only the order's own request line.
 * openAndClick stores a token, opens the order screen with purchase id R1, waits until the view
 * model holds the fetched order, re-mounts the view and clicks an action by its title. Each test
 * then checks one effect: the URL of the view intent started, navigation to the address choice,
 * the PUT carrying the picked date, or the error dialog. order() builds the server's order body
 * from an actions fragment and a date-change flag.
 */
package com.altetor.qoqa.views.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.screens.OrderFragmentArgs
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An order's page, opened from its purchase id, fetched from v2/users/me/orders/{id}, and its actions. */
@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest {

    /**
     * The actions text is placed inside the actions braces, so it must be one or more "key":{...}
     * entries; dateAllowed fills delivery_on_modification_allowed and is false unless a test
     * passes true.
     */
    private fun order(actions: String, dateAllowed: Boolean = false) = """{"reference":"R1","title":"Kettle",
        "invoice_link":"//invoices.test/R1.pdf","delivery_on_modification_allowed":$dateAllowed,"timelines":[],"actions":{$actions}}"""


    /** Opens order R1 signed in, waits for the fetched order, clicks the action titled [action]. */
    private fun openAndClick(app: AppOnLocalServer, action: String): android.app.Activity {
        // A token is stored before the screen opens, so the fragment finds a signed-in user; the
        // fake server matches request lines only, so the token's text plays no part here.
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        val (activity, fragment) = app.open(R.id.orderFragment, OrderFragmentArgs(purchaseId = "R1").toBundle())
        val order = fragment as OrderFragment
        // Waiting on the view model's state before re-mounting makes the composed actions come
        // from the fetched order.
        app.await { order.viewModel.orderState.value?.order?.title == "Kettle" }
        app.remount(order.requireView())
        app.idle(100)
        assertEquals("R1", order.viewModel.orderState.value?.order?.reference)
        // The action is found by its server-given name and clicked through its semantics action.
        clickables(order.requireView()).first { action in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    /**
     * Waits until some activity has been started, then takes that intent and returns its data only
     * if it is a view intent, or null otherwise.
     */
    private fun openedUrl(app: AppOnLocalServer, activity: android.app.Activity): String? {
        app.await { shadowOf(activity.application).peekNextStartedActivity() != null }
        return shadowOf(activity.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }


    @Test
    fun theOrderOpensFromItsIdAndItsInvoiceLinkOpensOverHttps() {
        AppOnLocalServer {
            if (it.startsWith("GET /v2/users/me/orders/R1")) order(""""invoice_link":{"name":"Invoice","hidden":false}""") else null
        }.use { app ->
            // A scheme-relative invoice link is opened over https.
            assertEquals("https://invoices.test/R1.pdf", openedUrl(app, openAndClick(app, "Invoice")))
            assertTrue(app.wasAsked("GET /v2/users/me/orders/R1"))
        }
    }

    /** Changing an order's address: the order's action opens the address choice, drawn in the app's theme. */
    @Test
    fun theChangeAddressActionOpensTheAddressChoice() {
        AppOnLocalServer {
            if (it.startsWith("GET /v2/users/me/orders/R1"))
                // order() has no parameter for this flag, so the replace inserts
                // shipping_address_modification_allowed:true as the first key of the order object.
                order(""""change_shipping_address":{"name":"Change address","hidden":false}""").replace("{\"reference\"", "{\"shipping_address_modification_allowed\":true,\"reference\"")
            else null
        }.use { app ->
            val activity = openAndClick(app, "Change address") as com.altetor.qoqa.views.activities.MainActivity
            // Idling lets the navigation to the address screen finish before the destination is
            // read.
            app.idle(1000)
            assertEquals(R.id.checkoutAddressesFragment, activity.navController.currentDestination?.id)
            val addresses = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
            // Non-empty texts show that the address screen has composed.
            assertTrue(composeRoot(addresses.requireView())!!.texts().isNotEmpty())
        }
    }

    /** Changing an order's delivery date: the picked day is sent as the order's new delivery date. */
    @Test
    fun aPickedDeliveryDateIsSentToTheServer() {
        AppOnLocalServer {
            // The PUT that sends the date is answered with the same order body as the GET.
            if (it.startsWith("GET /v2/users/me/orders/R1") || it.startsWith("PUT /v2/users/me/orders/R1"))
                order(""""differ_shipping":{"name":"Delivery date","hidden":false}""", dateAllowed = true) else null
        }.use { app ->
            openAndClick(app, "Delivery date")
            val day = java.time.LocalDate.now().plusDays(3)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog takes a zero-based month while java.time's monthValue starts at 1,
            // so March is passed as 2.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.await { app.wasAsked("PUT /v2/users/me/orders/R1") }
            // The day is appended as LocalDate's ISO text (year-month-day), after the locale
            // parameter.
            assertTrue(app.asked.toString(), app.wasAsked("PUT /v2/users/me/orders/R1?locale=fr&delivery_on=$day"))
        }
    }

    @Test
    fun anOrderWhoseDateCannotChangeSaysSo() {
        AppOnLocalServer {
            // dateAllowed stays false, so the delivery-date action cannot change the date.
            if (it.startsWith("GET /v2/users/me/orders/R1")) order(""""differ_shipping":{"name":"Delivery date","hidden":false}""") else null
        }.use { app ->
            val activity = openAndClick(app, "Delivery date")
            // Here the action shows an alert instead of a date picker, and its message is the
            // localized error.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.order_change_delivery_date_error),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
    }
}
