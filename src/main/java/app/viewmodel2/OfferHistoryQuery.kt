package app.viewmodel2

import java.text.DateFormatSymbols

data class OfferHistoryQuery(
    val query: String? = null,
    val month: Int? = null,
    val year: String? = null,
    val websites: List<Pair<String, String>> = emptyList()
) {
    val formatPeriod get() = year.run {
        val name = month?.let { month -> run {
            // month is 1-based, so 1 gives the first month name and 0 throws. An empty name is
            // passed through uncapitalised.
            val name = DateFormatSymbols().months[month-1]
            if (name.isNotEmpty()) Character.toUpperCase(name[0]) + name.substring(1) else name }
        }?.let { name -> name + " " + this }

        // Without a month, the period is just the year, which may be null.
        name ?: this
    }

    /** The search text. */
    val text: String? get() = query

    /** The period chosen, as shown on its chip and field (month and year, or the year), null without one. */
    fun yearLabel(): String? = formatPeriod
}
