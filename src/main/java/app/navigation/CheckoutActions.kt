package app.navigation

import androidx.navigation.NavDirections
import app.action.ActionAttributeSelector
import app.action.ActionProductSelector

/** Buying an offer with one offer space opens the attribute selector. */
fun actionBuy(title: String?, subtitle: String?, offerId: String?, isReservedStockBuyable: Boolean): NavDirections =
    ActionAttributeSelector(title, subtitle, offerId, null, isReservedStockBuyable, false)

/** An offer made of several offer spaces opens the product selector. */
fun actionCustomOffer(title: String?, subtitle: String?, offerId: String?, isReservedStockBuyable: Boolean): NavDirections =
    ActionProductSelector(title, subtitle, offerId, isReservedStockBuyable, false)
