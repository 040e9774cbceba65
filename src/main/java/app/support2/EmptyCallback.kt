package app.support2

import xy.a_2

/**
 * Default edit handler: logs only, so the edited text goes nowhere.
 */
object EmptyCallback : (String?, String) -> Unit {
    override fun invoke(id: String?, text: String) {
        a_2.a.c("No callback!")
    }
}
