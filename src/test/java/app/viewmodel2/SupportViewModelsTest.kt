/*
 * Drives the support view models against an AccountServerHarness that answers every request with
 * one fixed code and body, then checks both what the view models expose and which requests went
 * out. Each test calls startApp first, since server is lateinit and seen reads from it. The await
 * helper runs the Robolectric main looper until a LiveData holds a value. The tests cover the main
 * categories load, the guest order search and its not-found branch, and the attachment limits a
 * claim takes from the server's reply.
 */
package app.viewmodel2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.models.UserModel
import app.screens.SupportSearchOrdersDirections
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.MainCategories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportViewModelsTest {

    private lateinit var server: AccountServerHarness
    /**
     * sent holds pairs whose first element is the request; seen keeps only the requests, in sent's
     * order.
     */
    private val seen get() = server.sent.map { it.first }

    /** The app's own modules; the shared client answers every call with [code] and [body]. */
    private fun startApp(code: Int, body: String) {
        server = AccountServerHarness { code to body }
    }

    /**
     * Clears the global Koin context after each test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Observing forever makes the LiveData active, which lazily started sources need before they
     * compute; the observer is never removed. Each of up to 500 rounds idles the main looper so
     * posted values land, then sleeps 10 ms, so it gives up after roughly five seconds. A value
     * that stays null counts as no value.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun supportHomeLoadsTheMainCategoriesInTheUsersLanguage() {
        startApp(200, """{"categories":[{"name":"My orders","type":"orders","need_order_choice":true}],"texts":[{"title":"Hours"}]}""")

        val categories: MainCategories = KoinLazyViewModel().service.value.mainCategories.await()

        assertEquals(CustomerServiceCategory.Type.ORDERS, categories.categories!!.single().type)
        assertEquals(true, categories.categories!!.single().needOrderChoice)
        assertEquals("Hours", categories.texts!!.single().title)
        // Exactly one request went out, to the main categories path, and it carried a locale
        // parameter.
        assertEquals("/v1/cs/main_categories", seen.single().url.encodedPath)
        assertNotNull(seen.single().url.queryParameter("locale"))
    }

    @Test
    fun guestOrderSearchSendsTheTrimmedUppercasedQueryAndOpensTheClaimForTheFoundOrder() {
        startApp(200, """{"reference":"QO-123"}""")
        val viewModel = CustomerServiceViewModel()
        viewModel.category = CustomerServiceCategory.Type.WEBSITES
        // Title and message serve as order reference and email: " qo-123 " must arrive as QO-123,
        // and the email is trimmed and uppercased the same way.
        viewModel.title.value = " qo-123 "
        viewModel.message.value = "ann@example.com "

        viewModel.searchOrders()
        // The cast fails the test if any other navigation command comes first.
        val command = viewModel.commands.await() as NavigationViewModel.NavigationCommand.NavigateToDirections

        assertEquals("QO-123", seen.single().url.queryParameter("order_reference"))
        assertEquals("ANN@EXAMPLE.COM", seen.single().url.queryParameter("email"))
        val directions = command.directions as SupportSearchOrdersDirections
        assertEquals("QO-123", directions.orderReference)
        assertEquals(CustomerServiceCategory.Type.WEBSITES, directions.categoryType)
        // A found order raises no event.
        assertNull(viewModel.events.value)
    }

    @Test
    fun unknownOrderShowsTheNotFoundDialogInsteadOfNavigating() {
        startApp(404, "{}")
        val viewModel = CustomerServiceViewModel()

        viewModel.searchOrders()

        // A 404 reply turns into the not-found event and no navigation command.
        assertEquals(OrderNotFoundDialog, viewModel.events.await())
        assertNull(viewModel.commands.value)
    }

    @Test
    fun claimAttachmentsKeepToTheServersTypesSizeAndCount() {
        startApp(200, """{"max_media_per_claim":1,"media_max_size":1000,"media_content_types":["image/.*"]}""")
        val viewModel = SupportClaimViewModel()
        // Wait until the reply's limit of one file is in the store, so the checks below run
        // against the server's limits.
        server.awaitMain { viewModel.claimStore.maxMedia == 1 }

        // A type the server does not list, then a file over its size: each refused with an alert.
        viewModel.addAttachment(UserModel.ClaimMediaUpload("/tmp/a.pdf", "a.pdf", "application/pdf", 10))
        val typeAlert = viewModel.alertEvents.value
        viewModel.addAttachment(UserModel.ClaimMediaUpload("/tmp/b.png", "b.png", "image/png", 5000))
        val sizeAlert = viewModel.alertEvents.value
        assertNotNull(typeAlert)
        // Each refusal sets a new alert object, so identity tells the two apart.
        assertTrue(sizeAlert !== typeAlert)
        assertTrue(viewModel.claimStore.attachments.isEmpty())

        // Files within the limits are kept up to the server's count; the rest are dropped without an alert.
        viewModel.addAttachment(UserModel.ClaimMediaUpload("/tmp/c.png", "c.png", "image/png", 500))
        // d.jpg fits the type and the size, but the count of 1 is already reached.
        viewModel.addAttachment(UserModel.ClaimMediaUpload("/tmp/d.jpg", "d.jpg", "image/jpeg", 500))
        assertEquals(listOf("c.png"), viewModel.claimStore.attachmentsData.value!!.map { it.fileName })
        // Dropping for count posts nothing: the alert is still the size one.
        assertTrue(viewModel.alertEvents.value === sizeAlert)
        // The only request is the main categories call, so the limits above came from that reply.
        assertEquals("/v1/cs/main_categories", seen.single().url.encodedPath)
    }
}
