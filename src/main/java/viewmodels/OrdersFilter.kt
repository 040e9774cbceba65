package viewmodels

/** The orders filter is the orders query (search text, websites, year): one class, two names. */
typealias OrdersFilter = app.viewmodel2.PurchaseQuery
