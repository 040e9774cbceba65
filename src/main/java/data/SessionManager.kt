package data

/** The signed-in session: UserModel holds the token and user (isLoggedIn). */
typealias SessionManager = app.models.UserModel
