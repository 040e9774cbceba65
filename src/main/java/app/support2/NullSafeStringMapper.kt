/*
 * Passes the string to an outside call and returns an empty string in place of null.
 */
package app.support2

object NullSafeStringMapper : (String)->String {

    override fun invoke(it: String):String = androidx.activity.o_2.j(it) ?: ""
}
