package app.models

/** The payment definition's name for [OrderModel]: same four dependencies (API, language, user, preferences). */
typealias OnboardingCardState = OrderModel
