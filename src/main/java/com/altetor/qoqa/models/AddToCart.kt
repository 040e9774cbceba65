/*
 * Serializable add-to-cart request in which only offerVariationId and otherLocale are required,
 * and every other field has a default.
 */
package com.altetor.qoqa.models

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AddToCart(
  val offerId: String?,
  val websiteIdentifier: String?,
  val offerVariationId: String,
  val otherLocale: Boolean,
  val sushiId: String? = null,
  val sushiNeedSelection: Boolean = false,
  val newQuantity: Int? = null,
  val acceptSetOption: Boolean = false,
  val navigateAfter: Boolean = true
) : Serializable
