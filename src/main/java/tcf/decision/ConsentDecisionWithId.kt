/*
 * Common shape for a decision keyed by an integer id, with nullable consent.
 */
package tcf.decision

interface ConsentDecisionWithId {

    val id: Int

    val consent: Boolean?
}
