package app.screens

/** The order choice's way on to the support request about the chosen order. */
typealias SupportChooseOrderFragmentDirections = ActionSupportChooseOrderFragmentToSupportSosFragment
