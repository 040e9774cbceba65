package app.ui.components

/** The kind of a full-screen dialog; its callers pass Type.SUCCESS or Type.ERROR. */
object FullScreenQaraqDialogType {
    enum class Type { INFO, WARNING, SUCCESS, ERROR }
}

/** FullScreenQaraqDialogState names the dialog kind DialogType. */
typealias DialogType = FullScreenQaraqDialogType.Type
