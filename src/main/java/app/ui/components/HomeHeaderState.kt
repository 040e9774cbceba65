package app.ui.components

/** The home screen's dialog state: a full-screen dialog with an accept and a dismiss action. */
typealias HomeHeaderState = FullScreenQaraqDialogState
