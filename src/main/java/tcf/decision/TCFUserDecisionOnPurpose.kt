/*
 * Per-purpose decision with id, consent and legitimate interest, compared by value.
 */
package tcf.decision

data class TCFUserDecisionOnPurpose(
    override val id: Int,
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?
) : ConsentDecisionWithId, TCFLegitimateInterestDecision
