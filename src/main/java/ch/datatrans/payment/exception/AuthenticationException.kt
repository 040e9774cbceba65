package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * The authentication failed during a transaction.
 */
class AuthenticationException(cause: Exception,
                              paymentMethodType: CardScheme)
    : TransactionException("Authentication Error", cause, paymentMethodType)
