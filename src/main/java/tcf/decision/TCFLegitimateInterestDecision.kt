/*
 * Adds a nullable legitimate-interest flag to id-keyed consent decisions.
 */
package tcf.decision

interface TCFLegitimateInterestDecision : ConsentDecisionWithId {

    val legitimateInterestConsent: Boolean?
}
