package app.deeplink

/** What FacebookSignInService keeps beside its callback manager; the service calls nothing on it. */
class LoginTracker
