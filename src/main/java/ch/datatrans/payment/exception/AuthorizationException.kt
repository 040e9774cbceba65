package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * The authorization failed during a transaction.
 */
class AuthorizationException(cause: Exception?,
                             paymentMethodType: CardScheme?)
    : TransactionException("Authorization Error", cause, paymentMethodType)
