/*
 * Formats a price information entry as HTML: title as an h2 heading, then a text paragraph.
 */
package com.altetor.qoqa.views.view

import ch.altetor.api.json_api.Offer

object PriceInformationHtml : (Offer.PriceInformation) -> String {
    override fun invoke(information: Offer.PriceInformation): String =
        "<h2>${information.title}</h2><p>${information.text}</p>"
}
