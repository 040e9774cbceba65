package com.altetor.qoqa.views.fragments

import app.ui.components.InputQaraqDialogState
import app.viewmodel2.AccountDiscountsViewModel
import app.viewmodel2.AccountServerHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.AccountDiscountsContentSource

/**
 * Job 53: the account's discounts screen's view model (from the app's Koin modules) lists the user's discounts, and
 * the add-voucher dialog that the list's add entry pushes links a code.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDiscountsFragmentTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private val discounts = """[{"id":"d1","type":"voucher","monetized_remaining_amount":"CHF 20","description":"Gift"}]"""

    /** Opens the screen's view model, pushes the voucher dialog as AccountDiscountsReloadAction does, submits [code]. */
    private fun addVoucher(voucherAnswer: Pair<Int, String>, code: String): Pair<AccountDiscountsViewModel, Pair<Boolean, String?>> {
        server = AccountServerHarness { request ->
            when {
                request.url.encodedPath != "/v2/users/me/discounts" -> 404 to "{}" // the user re-read after linking: retryIO stops at once
                request.method == "POST" -> voucherAnswer
                else -> 200 to discounts
            }
        }
        server.logIn()
        val viewModel = server.koin.get<AccountDiscountsViewModel>()
        server.awaitMain { viewModel.discounts.value != null }
        assertEquals("CHF 20", viewModel.discounts.value!!.single().monetizedRemainingAmount)
        viewModel.contentState.value = viewModel.contentState.value?.push(AccountDiscountsContentSource(viewModel))
        val dialog = server.compose { viewModel.contentState.value!!.peek()() } as InputQaraqDialogState
        return viewModel to runBlocking { dialog.onSubmit(code) }
    }

    @Test
    fun listsTheDiscountsAndLinksAVoucherCode() {
        val (viewModel, result) = addVoucher(200 to discounts, "WINTER24")

        assertEquals(true to null, result)
        val (post, body) = server.sent.single { it.first.method == "POST" }
        assertEquals("Token token=\"tok\"", post.header("Authorization"))
        assertTrue(body, body.contains("WINTER24"))
        assertNull(viewModel.contentState.value!!.content())
    }

    @Test
    fun refusedCodeKeepsTheDialogAndGivesTheServersDetail() {
        val (viewModel, result) = addVoucher(422 to """{"errors":[{"code":1,"title":"Invalid","detail":"Unknown code"}]}""", "NOPE")

        assertEquals(false to "Unknown code", result)
        assertNotNull(viewModel.contentState.value!!.content())
    }
}
