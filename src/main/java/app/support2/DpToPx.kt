package app.support2

import android.content.Context

/**
 * [value] dp in whole pixels of [context]'s display (as ViewUtils.dpToPx), top-level and
 * extension forms.
 */
fun dpToPx(value: Number, context: Context): Int =
    Math.round(value.toFloat() * context.resources.displayMetrics.density)

@JvmName("numberDpToPx")
fun Number.dpToPx(context: Context): Int = dpToPx(this, context)
