/*
 * Holds a shared regex that matches a single underscore or hyphen character.
 */
package app.consent4

object Patterns {
    val separatorRegex = Regex("[_\\-]")
}
