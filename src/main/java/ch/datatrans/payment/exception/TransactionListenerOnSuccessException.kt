package ch.datatrans.payment.exception

/**
 * Just a wrapper around the exception which has occurred during onSuccess of a TransactionListener.
 *
 * @constructor
 * @param cause the exception which has occurred during onSuccess
 */
class TransactionListenerOnSuccessException(override val cause: Exception?) : Exception(cause)
