package ch.altetor.api

import java.util.regex.Pattern

import org.joda.time.DateTime

import pn.f_2
import pn.m_2

class JodaTimeAdapter {
  @f_2
  fun fromJson(value: String): DateTime {
    val isoDatePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
    // Plain yyyy-MM-dd dates use the default ISO parser; anything else uses wx.f_2.E.
    return if (isoDatePattern.matcher(value).matches())
      DateTime.parse(value)
    else
      DateTime.parse(value, wx.f_2.E)
  }

  @m_2
  fun toJson(value: DateTime): String {
    val formatter = wx.f_2.E
    // With no formatter set, falls back to DateTime.toString(), which is ISO 8601.
    return if (formatter == null) value.toString() else formatter.c(value)
  }
}
