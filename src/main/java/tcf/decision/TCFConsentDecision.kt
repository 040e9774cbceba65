/*
 * Value type holding an id with nullable consent and legitimate-interest flags, compared by value.
 */
package tcf.decision

data class TCFConsentDecision(
    override val consent: Boolean?,
    override val id: Int,
    override val legitimateInterestConsent: Boolean?,
) : TCFLegitimateInterestDecision
