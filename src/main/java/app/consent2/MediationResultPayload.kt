/*
 * Immutable value object wrapping a list of ConsentApplied records as one payload.
 */
package app.consent2

data class MediationResultPayload(
  val applied: List<ConsentApplied>
)
