package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * The required module for activating the payment method has not been installed.
 */
class ModuleMissingException(val paymentMethodType: CardScheme?)
    : TechnicalException("Module required for payment method not found", paymentMethodType = paymentMethodType)
