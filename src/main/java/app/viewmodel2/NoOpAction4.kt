/*
 * A function value that takes nothing and does nothing.
 */
package app.viewmodel2

val NoOpAction4 = fun() {
}
