/*
 * Same mapping as TcfVendorIdSelector: a TCFVendor's g field as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

object VendorIdSelector : (TCFVendor) -> Any? {
  override fun invoke(vendor: TCFVendor) = vendor.g
}
