/*
 * An exception whose cause, and so its default message, is the wrapped exception.
 */
package com.altetor.qoqa.utils

class RetryException(exception : Exception) : Exception(exception)
