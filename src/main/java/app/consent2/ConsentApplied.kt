/*
 * Immutable record pairing a name and template id with consent and mediated flags.
 */
package app.consent2

data class ConsentApplied(
  val name: String,
  val templateId: String,
  val consent: Boolean,
  val mediated: Boolean
)
