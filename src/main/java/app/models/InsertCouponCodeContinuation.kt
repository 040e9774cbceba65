/*
 * Continuation object for a suspending insertCouponCode call on a repository. When resumed, it
 * records the result, marks its label and calls insertCouponCode again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InsertCouponCodeContinuation(
  val repository: CouponCodesRepository,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion)
{

  var savedRepository: CouponCodesRepository? = null
  var codes: List<*>? = null
  var hasDuplicate = false
  var result: Any? = null
  var label = 0
  override fun invokeSuspend(res: Result<Any?>): Any? {
    result = res
    // Sets the sign bit of label and keeps its lower bits unchanged.
    label = label or Integer.MIN_VALUE
    return repository.insertCouponCode(null as List<CouponCode>?, false, this)
  }
}
