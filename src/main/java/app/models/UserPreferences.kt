package app.models

/** The app's stored preferences go by this name too (the order-shops screen names them so). */
typealias UserPreferences = AppPreferences
