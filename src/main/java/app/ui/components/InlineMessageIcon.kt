package app.ui.components

/** The kind of an inline message; its ordinal picks the tint and icon (0 info, 1 success, 2 warning). */
enum class InlineMessageIcon { INFO, SUCCESS, WARNING }
