package ch.datatrans.payment.exception

/**
 * A payment method requires an option that has not been set.
 */
class PaymentMethodValidationException(paymentMethodIdentifier: String)
    : TechnicalException("%s requires option appCallbackScheme to be set. Please refer to the SDK documentation.".format(paymentMethodIdentifier))
