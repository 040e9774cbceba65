package ch.datatrans.payment.exception

import payment.CardScheme

/**
 * The MELRIVEL application is not installed on the device.
 */
class MELRIVELNotInstalledException : TechnicalException("MELRIVEL not installed.", paymentMethodType = CardScheme.MELRIVEL)
