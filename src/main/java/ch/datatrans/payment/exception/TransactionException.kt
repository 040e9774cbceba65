package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * An exception occurred during a transaction.
 */
open class TransactionException(message: String?,
                                cause: Throwable?,
                                paymentMethodType: CardScheme?) : Exception(
        message,
        cause.also {
            // Backend info is only kept for BYJUNO.
            if (it is BackendException && paymentMethodType != CardScheme.BYJUNO) {
                // Empties the cause's own map in place, so every holder of that BackendException
                // sees it cleared.
                it.info.clear()
            }
        }
)
