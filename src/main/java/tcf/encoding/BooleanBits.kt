/*
 * Maps booleans to "1"/"0"; parse treats anything but "1" as false.
 */
package tcf.encoding

class BooleanBitCodec {
    companion object {
        fun toBit(value: Boolean): String = if (value) "1" else "0"

        fun parse(s: String): Boolean = s == "1"
    }
}
