/*
 * Function object mapping a TCFSpecialFeature to its d field as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature

object SpecialFeatureIdSelector : (TCFSpecialFeature) -> Any? {
  override fun invoke(feature: TCFSpecialFeature) = feature.d
}
