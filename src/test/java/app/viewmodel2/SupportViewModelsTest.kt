package app.viewmodel2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.screens.SupportSearchOrdersDirections
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.MainCategories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportViewModelsTest {

    private lateinit var server: AccountServerHarness
    private val seen get() = server.sent.map { it.first }

    /** The app's own modules; the shared client answers every call with [code] and [body]. */
    private fun startApp(code: Int, body: String) {
        server = AccountServerHarness { code to body }
    }

    @After
    fun tearDown() = stopKoin()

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
        assertEquals("/v1/cs/main_categories", seen.single().url.encodedPath)
        assertNotNull(seen.single().url.queryParameter("locale"))
    }

    @Test
    fun guestOrderSearchSendsTheTrimmedUppercasedQueryAndOpensTheClaimForTheFoundOrder() {
        startApp(200, """{"reference":"QO-123"}""")
        val viewModel = CustomerServiceViewModel()
        viewModel.category = CustomerServiceCategory.Type.WEBSITES
        viewModel.title.value = " qo-123 "
        viewModel.message.value = "ann@example.com "

        viewModel.searchOrders()
        val command = viewModel.commands.await() as NavigationViewModel.NavigationCommand.NavigateToDirections

        assertEquals("QO-123", seen.single().url.queryParameter("order_reference"))
        assertEquals("ANN@EXAMPLE.COM", seen.single().url.queryParameter("email"))
        val directions = command.directions as SupportSearchOrdersDirections
        assertEquals("QO-123", directions.orderReference)
        assertEquals(CustomerServiceCategory.Type.WEBSITES, directions.categoryType)
        assertNull(viewModel.events.value)
    }

    @Test
    fun unknownOrderShowsTheNotFoundDialogInsteadOfNavigating() {
        startApp(404, "{}")
        val viewModel = CustomerServiceViewModel()

        viewModel.searchOrders()

        assertEquals(OrderNotFoundDialog, viewModel.events.await())
        assertNull(viewModel.commands.value)
    }
}
