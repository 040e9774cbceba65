/*
 * With a Consumer stored in a_2.a, asserts that an IOException given to a_2.b arrives wrapped in
 * UndeliverableException with the original as its cause, while an IllegalStateException arrives
 * unchanged. Also asserts that a_2.a refuses a Callable returning null with a NullPointerException
 * carrying a fixed message.
 */
package ss

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.concurrent.Callable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The process-wide error routing and scheduler set-up that the reactive operators and Singletons rest on. */
class a_2Test {
    /**
     * a_2.a is static, so clearing it after each test keeps one test's handler out of the next.
     */
    @After
    fun resetHandler() {
        a_2.a = null
    }

    @Test
    fun errorsReachTheHandlerAndUnknownKindsAreWrappedAsUndeliverable() {
        val seen = mutableListOf<Throwable>()
        a_2.a = Consumer { seen += it }
        val io = IOException("lost")
        val bug = IllegalStateException("bug")

        a_2.b(io)
        a_2.b(bug)

        assertTrue(seen[0] is UndeliverableException)
        assertSame(io, seen[0].cause)
        assertSame(bug, seen[1])
    }

    @Test
    fun aNullSchedulerFromTheCallableFails() {
        try {
            a_2.a(Callable { null })
            fail("a null scheduler must not be accepted")
        } catch (e: NullPointerException) {
            assertEquals("Scheduler Callable result can't be null", e.message)
        }
    }
}
