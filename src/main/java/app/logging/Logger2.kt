package app.logging

/** The app's log under the name these callers import; see logging.Logger2. */
typealias Logger2 = logging.Logger2
