package app.models

/** Raised instead of an API call when the user has no cached token. */
class MissingTokenError : Exception("No user token")
