/*
 * A KoinComponent with no members, whose instances give access to Koin's get and inject
 * extensions.
 */
package app.support2

class KoinHolder : org.koin.core.component.KoinComponent
