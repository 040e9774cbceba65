/*
 * Maps an error to text using its toString.
 */
package app.viewmodel2

import ch.altetor.api.json.Errors

internal object ErrorMessageMapper : (Errors.Error) -> String {
    override fun invoke(error: Errors.Error) = error.toString()
}
