/*
 * Decision built on IdentifiedItem, with nullable legitimate-interest and consent flags.
 */
package tcf.decision

interface TCFDecisionWithLegitimateInterest : IdentifiedItem {

    val legitimateInterestConsent: Boolean?
    val consent: Boolean?
}
