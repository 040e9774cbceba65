package app.ui.components

/** The screens' toolbar state is the one QaraqToolbarState (title, subtitle, showBack, action): one class, two names. */
typealias ToolbarState = QaraqToolbarState
