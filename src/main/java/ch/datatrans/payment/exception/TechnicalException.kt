package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * A general exception occurred during a transaction.
 */
open class TechnicalException(message: String?,
                              cause: Exception? = null,
                              paymentMethodType: CardScheme? = null)
    : TransactionException(message, cause, paymentMethodType)
