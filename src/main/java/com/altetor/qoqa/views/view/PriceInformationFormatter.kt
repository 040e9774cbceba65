package com.altetor.qoqa.views.view

import ch.altetor.api.json_api.Offer

/**
 * One entry of an offer's price information as HTML for the price information modal: its title
 * as a heading, then its text; a missing title leaves only the text.
 */
object PriceInformationFormatter : (Offer.PriceInformation) -> CharSequence {
    override fun invoke(info: Offer.PriceInformation): CharSequence =
        (info.title?.let { "<h3>$it</h3>" } ?: "") + info.text.orEmpty()
}
