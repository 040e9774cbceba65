package screens

/** From the orders list to a campaign's page. */
typealias OrdersToCampaignDirections = app.screens.ActionOrdersFragmentToCampaignFragment

/** From the orders list to an order's page (its purchaseId first). */
typealias OrdersToOfferDirections = app.screens.OrdersToOrderAction
