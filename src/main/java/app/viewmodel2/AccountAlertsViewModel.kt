package app.viewmodel2

/** The account alerts screen's view model (push topics, grouping, activation warning) stands as NotificationSettingsViewModel. */
typealias AccountAlertsViewModel = NotificationSettingsViewModel
