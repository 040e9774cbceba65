/*
 * Pins how NumberMatcher rules score a partly typed number. Match holds how many digits were
 * compared and whether the rule's whole length was typed. A range compares only the leading digits
 * the number has, and a prefix matches when either string starts with the other.
 */
package payment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NumberMatcherTest {

    @Test
    fun rangeMatchesPartlyTypedNumbersOnTheirLeadingDigits() {
        val range = NumberMatcher.RangeMatcher(2221, 2720)
        assertEquals(NumberMatcher.Match(2, false), range.match("27"))
        assertEquals(NumberMatcher.Match(4, true), range.match("2720123"))
        assertNull(range.match("2721"))
        assertNull(range.match("2x"))
    }

    @Test
    fun anEmptyNumberFitsARangeIncompletelyAsItFitsAPrefix() {
        assertEquals(NumberMatcher.Match(0, false), NumberMatcher.RangeMatcher(2221, 2720).match(""))
    }

    @Test
    fun prefixMatchesWhenEitherSideStartsWithTheOther() {
        val prefix = NumberMatcher.PrefixMatcher(34)
        assertEquals(NumberMatcher.Match(2, true), prefix.match("3412"))
        assertEquals(NumberMatcher.Match(1, false), prefix.match("3"))
        assertNull(prefix.match("35"))
    }
}
