package utils

import android.content.Context
import app.support2.ViewUtils

/** This many dp in pixels, with the context's display density. */
fun Number.dp(context: Context): Float = ViewUtils.dp(this, context)

/** This many dp in whole pixels, with the system display density (for layout params). */
val Int.dp: Int
    get() = ViewUtils.dpToPx(this)
