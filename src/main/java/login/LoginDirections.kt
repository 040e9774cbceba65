package login

/** Opens the login screen (the global action_login). */
typealias LoginDirections = app.action.ActionLogin
