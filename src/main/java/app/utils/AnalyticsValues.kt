package app.utils

/** A flag as the analytics parameters carry it: "true" or "false". */
fun Boolean.toAnalyticsValue(): String = if (this) "true" else "false"
