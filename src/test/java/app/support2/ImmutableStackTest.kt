package app.support2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The screens' dialog stacks: a push or pop gives a new stack and leaves the one it was called on as it was. */
class ImmutableStackTest {
    @Test
    fun pushAndPopLeaveTheEarlierStackAsItWas() {
        val empty = ImmutableStack<String>()
        val one = empty.push("quantity")
        val two = one.push("payment failed")
        assertNull(empty.content())
        assertEquals("quantity", one.content())
        assertEquals("payment failed", two.content())
        assertEquals("quantity", two.pop().content())
        assertEquals("payment failed", two.content())
        assertNull(one.pop().pop().content())
        assertEquals("quantity", one.content())
    }
}
