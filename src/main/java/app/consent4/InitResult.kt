/*
 * Outcome of initialization: either the ready service or the failure cause.
 */
package app.consent4

import app.sdk.InlineMessageState

sealed class InitResult {
    companion object

    class Success(val service: InlineMessageState) : InitResult()
    class Failure(val error: Throwable) : InitResult()
}
