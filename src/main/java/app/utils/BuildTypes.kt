package app.utils

import android.content.Context
import android.util.TypedValue
import app.support2.ViewUtils

/** Debug builds are the debuggable ones. */
fun Context.isDebugBuild(): Boolean = ViewUtils.isDebugBuild(this)

/** Staging builds carry ".staging" at the end of their package name. */
fun Context.isStagingBuild(): Boolean = packageName.endsWith(".staging")

/** The alert dialog theme of this context's theme, 0 (the default) when it sets none. */
fun Context.alertTheme(): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true)) value.resourceId else 0
}
