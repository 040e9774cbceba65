/*
 * Function object mapping a TCFPurpose to its d field, typed as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose

object PurposeIdSelector : (TCFPurpose) -> Any? {
  override fun invoke(purpose: TCFPurpose) = purpose.d
}
