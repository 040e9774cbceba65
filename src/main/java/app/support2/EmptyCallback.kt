/*
 * Default onEdited handler: ignores its arguments and only logs an error.
 */
package app.support2

import timber.log.Timber

object EmptyCallback : (String?, String) -> Unit {
    override fun invoke(id: String?, text: String) {
        Timber.e("No callback!")
    }
}
