/*
 * Moshi adapter that converts JSON strings to Joda DateTime values and back. fromJson picks a
 * parser by the string's shape. toJson prints with ISODateTimeFormat.dateTime() and uses
 * DateTime.toString() when that formatter is null.
 */
package ch.altetor.api

import java.util.regex.Pattern

import org.joda.time.DateTime

import com.squareup.moshi.FromJson as f_2
import com.squareup.moshi.ToJson as m_2
import org.joda.time.format.ISODateTimeFormat

class JodaTimeAdapter {
  @f_2
  fun fromJson(value: String): DateTime {
    // matches() must cover the whole string, so a value that has a time part after yyyy-MM-dd
    // falls through to the full date-time parser.
    val isoDatePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
    // Plain yyyy-MM-dd dates use the default ISO parser; anything else uses ISODateTimeFormat.dateTime().
    return if (isoDatePattern.matcher(value).matches())
      DateTime.parse(value)
    else
      DateTime.parse(value, ISODateTimeFormat.dateTime())
  }

  @m_2
  fun toJson(value: DateTime): String {
    val formatter = ISODateTimeFormat.dateTime()
    return if (formatter == null) value.toString() else formatter.print(value)
  }
}
