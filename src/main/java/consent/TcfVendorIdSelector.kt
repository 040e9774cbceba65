/*
 * Function object mapping a TCFVendor to its g field, typed as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

object TcfVendorIdSelector : (TCFVendor) -> Any? {
  override fun invoke(vendor: TCFVendor) = vendor.g
}
