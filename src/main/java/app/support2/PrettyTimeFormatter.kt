/*
 * Turns the time between a DateTime and now into a localized plural string. Each public method
 * picks the largest unit the date is older than. It then hands the elapsed milliseconds to that
 * unit object, which divides by its unit length and looks up a quantity string. The time-ago units
 * hold separate short and long plural resources, chosen by a flag. The member-since units point
 * both slots at one resource.
 */
package app.support2

import android.content.Context
import ch.alpsoft.qoqa.ui.R
import org.joda.time.DateTime

/**
 * Formats the time elapsed since a date with plural resources.
 */
internal object PrettyTimeFormatter {

    fun formatTimeAgo(date: DateTime, ctx: Context, shortForm: Boolean): String {
        val unit = when {
            // Checks run from the largest unit to the smallest, so the first one the date is older
            // than wins; for a date 90 minutes old, the year and day checks fail and HourUnit is
            // chosen.
            date.isBefore(DateTime().minusYears(1)) -> YearUnit
            date.isBefore(DateTime().minusDays(1)) -> DayUnit
            date.isBefore(DateTime().minusHours(1)) -> HourUnit
            date.isBefore(DateTime().minusMinutes(1)) -> MinuteUnit
            // A date less than a second old, or later than now, falls through to SecondUnit, which
            // then yields a count of 0 or a negative count.
            date.isBefore(DateTime().minusSeconds(1)) -> SecondUnit
            else -> SecondUnit
        }
        // The difference is taken against a new current time; in the 90-minute example, HourUnit
        // receives 5,400,000 ms.
        return unit.format(ctx, DateTime().millis - date.millis, shortForm)
    }

    fun formatMemberSince(date: DateTime, ctx: Context): String {
        val unit = when {
            date.isBefore(DateTime().minusYears(1)) -> MemberSinceYearUnit
            date.isBefore(DateTime().minusDays(1)) -> MemberSinceDayUnit
            date.isBefore(DateTime().minusHours(1)) -> MemberSinceHourUnit
            date.isBefore(DateTime().minusMinutes(1)) -> MemberSinceMinuteUnit
            date.isBefore(DateTime().minusSeconds(1)) -> MemberSinceSecondUnit
            else -> MemberSinceSecondUnit
        }
        // Always asks for the long form, which for the member-since units names the same resource
        // as the short one.
        return unit.format(ctx, DateTime().millis - date.millis, false)
    }

    private sealed class RelativeTimeUnit(private val unitMillis: Long, private val shortResId: Int, private val longResId: Int) {
        fun format(ctx: Context, totalMillis: Long, shortForm: Boolean): String {
            // Integer division truncates, so 5,400,000 ms counted in hours gives 1 rather than
            // 1.5.
            val quantity = totalMillis / unitMillis
            val pluralRes = if (shortForm) {
                shortResId
            } else {
                longResId
            }
            // The count selects the plural category and is also passed as the format argument that
            // fills the string.
            return ctx.resources.getQuantityString(pluralRes, quantity.toInt(), quantity)
        }
    }

    // A year is counted as 365 days
    private object YearUnit : RelativeTimeUnit(
        unitMillis = 31536000000L,
        shortResId = R.plurals.prettytime_short_year,
        longResId = R.plurals.prettytime_year
    )

    private object DayUnit : RelativeTimeUnit(
        unitMillis = 86400000L,
        shortResId = R.plurals.prettytime_short_day,
        longResId = R.plurals.prettytime_day
    )

    private object HourUnit : RelativeTimeUnit(
        unitMillis = 3600000L,
        shortResId = R.plurals.prettytime_short_hour,
        longResId = R.plurals.prettytime_hour
    )

    private object MinuteUnit : RelativeTimeUnit(
        unitMillis = 60000L,
        shortResId = R.plurals.prettytime_short_minute,
        longResId = R.plurals.prettytime_minute
    )

    private object SecondUnit : RelativeTimeUnit(
        unitMillis = 1000L,
        shortResId = R.plurals.prettytime_short_second,
        longResId = R.plurals.prettytime_second
    )

    // Only use one translated entry for each temporal unit instead of both short and long
    private object MemberSinceYearUnit : RelativeTimeUnit(
        unitMillis = 31536000000L,
        shortResId = R.plurals.member_since_year,
        longResId = R.plurals.member_since_year
    )

    private object MemberSinceDayUnit : RelativeTimeUnit(
        unitMillis = 86400000L,
        shortResId = R.plurals.member_since_day,
        longResId = R.plurals.member_since_day
    )

    private object MemberSinceHourUnit : RelativeTimeUnit(
        unitMillis = 3600000L,
        shortResId = R.plurals.member_since_hour,
        longResId = R.plurals.member_since_hour
    )

    private object MemberSinceMinuteUnit : RelativeTimeUnit(
        unitMillis = 60000L,
        shortResId = R.plurals.member_since_minute,
        longResId = R.plurals.member_since_minute
    )

    private object MemberSinceSecondUnit : RelativeTimeUnit(
        unitMillis = 1000L,
        shortResId = R.plurals.member_since_second,
        longResId = R.plurals.member_since_second
    )
}
