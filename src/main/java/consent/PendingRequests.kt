/*
 * Holds one process-wide mutable list shared by every caller, with untyped elements.
 */
package consent

object PendingRequests {
  val pending = ArrayList<Any>()
}
