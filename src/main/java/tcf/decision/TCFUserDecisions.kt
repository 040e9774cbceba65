/*
 * Groups purpose, special-feature and vendor decisions; each list may be null.
 */
package tcf.decision

data class TCFUserDecisions(
    val purposes: List<TCFUserDecisionOnPurpose>?,
    val specialFeatures: List<TCFUserDecisionOnSpecialFeature>?,
    val vendors: List<TCFUserDecisionOnVendor>?
)
