package app.support2

import android.content.Context

/**
 * Top-level and extension forms of [ViewUtils.dpToPx]: [value] dp in whole pixels of [context].
 */
fun dpToPx(value: Number, context: Context): Int = ViewUtils.dpToPx(value, context)

fun Number.dpToPx(context: Context): Int = ViewUtils.dpToPx(this, context)
