/*
 * Function object mapping a TCFStack to its c field, typed as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFStack

object StackIdSelector : (TCFStack) -> Any? {
  override fun invoke(stack: TCFStack) = stack.c
}
