/*
 * Function object mapping a TCFFeature to its d field, typed as nullable Any.
 */
package consent

import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature

object FeatureIdSelector : (TCFFeature) -> Any? {
  override fun invoke(feature: TCFFeature) = feature.d
}
