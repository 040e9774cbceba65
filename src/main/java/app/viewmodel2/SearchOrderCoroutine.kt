/*
 * Checks an order by reference and email through the lazily obtained service, wrapped in
 * retryIO(5). A found order navigates to the order screen using the returned reference and offer
 * fields. Any exception is logged and OrderNotFoundDialog is posted to the view model's events.
 */
package app.viewmodel2

import app.screens.SupportSearchOrdersDirections
import app.support2.retryIO
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import logging.Logger
import java.util.Locale

suspend fun searchOrder(viewModel: SupportSearchOrdersViewModel, orderReference: String, email: String) {
    try {
        retryIO(5) {
            // Both inputs are trimmed and upper-cased in the default locale, so " ab12 " is sent
            // as "AB12".
            viewModel.lazyService.value.api.checkOrder(
                orderReference.trim().uppercase(Locale.getDefault()),
                email.trim().uppercase(Locale.getDefault())
            ).run {
                // reference and offer come from the checkOrder result. A null offer gives null
                // image, title, name and website identifier.
                viewModel.navigateTo(
                    SupportSearchOrdersDirections(
                        categoryType = viewModel.category,
                        orderReference = reference,
                        orderImage = offer?.mosaicOrProductUrl,
                        orderTitle = offer?.title,
                        orderName = offer?.subtitle,
                        orderWebsiteIdentifier = offer?.websiteIdentifier
                    )
                )
            }
        }
    } catch (ex: Exception) {
        Logger.d(ex)
        viewModel.events.value = OrderNotFoundDialog
    }
}

/**
 * A null positive-button listener leaves the OK button with no extra action beyond closing the
 * dialog.
 */
val OrderNotFoundDialog : AlertDialogBuilder.() -> Unit = {
    setMessage(R.string.sav_order_not_found)

    setPositiveButton(android.R.string.ok, null)
}
