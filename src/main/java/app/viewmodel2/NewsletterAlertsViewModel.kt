package app.viewmodel2

/** The newsletter alerts screen's view model (topic kinds, newsletter (un)subscription) stands as SessionViewModel. */
typealias NewsletterAlertsViewModel = SessionViewModel
