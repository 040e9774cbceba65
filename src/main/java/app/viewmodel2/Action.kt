package app.viewmodel2

/** The view models' click and dialog callbacks name functions.Action<Unit> plainly Action. */
typealias Action = functions.Action<Unit>
