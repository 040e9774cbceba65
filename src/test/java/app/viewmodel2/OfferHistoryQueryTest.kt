/*
 * Checks formatPeriod under a French default locale, restored in finally so later tests keep the
 * locale they started with.
 */
package app.viewmodel2

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class OfferHistoryQueryTest {

    @Test
    fun periodNamesTheCapitalisedMonthBeforeTheYearOrTheYearAlone() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRENCH)
        try {
            // Month 3 is expected as the capitalised French month name followed by the year.
            assertEquals("Mars 2024", OfferHistoryQuery(month = 3, year = "2024").formatPeriod)
            assertEquals("2024", OfferHistoryQuery(year = "2024").formatPeriod)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
