/*
 * Fixed-message exception for a missing connection.
 */
package com.altetor.qoqa.exceptions

class NotConnectedException(ignored: Int): Exception("Not connected!") {
  /**
   * Passes 0, which the primary constructor ignores.
   */
  constructor() : this(0)
}
