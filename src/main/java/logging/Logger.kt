package logging

/** The app's log under the name most callers import; the same object as [Logger2]. */
typealias Logger = Logger2
