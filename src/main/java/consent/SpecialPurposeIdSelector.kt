/*
 * Function object mapping a TCFSpecialPurpose to its d field as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose

object SpecialPurposeIdSelector : (TCFSpecialPurpose) -> Any? {
  override fun invoke(purpose: TCFSpecialPurpose) = purpose.d
}
