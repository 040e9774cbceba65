/*
 * Serializable selection that holds either a payment method or a card, and exposes a single
 * display name for it.
 */
package com.altetor.qoqa.models

import androidx.annotation.Keep

import ch.altetor.api.json.PaymentMethod
import ch.altetor.api.json_api.Card

import java.io.Serializable

@Keep
data class PaymentMethodSelect(
  val paymentMethod: PaymentMethod? = null,
  val card: Card? = null,
  val hasSavedMethods: Boolean = false
): Serializable {

  /**
   * Uses the payment method's name first and falls back to the card's; it is null when both are
   * null, as with all defaults.
   */
  val paymentMethodName: String?
    get() {
      return this.paymentMethod?.name ?: this.card?.paymentMethodName
    }
}
