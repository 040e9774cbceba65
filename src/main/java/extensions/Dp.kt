package extensions

import app.support2.ViewUtils

/** This many dp in whole pixels (system display density), as paddings and margins take them. */
val Int.dp: Int
    get() = ViewUtils.dpToPx(this)

/** This many dp in whole pixels, for fractional margins such as -1.5dp. */
val Double.dp: Int
    get() = ViewUtils.dpToPx(this)

/** This many dp in pixels, as elevations take them. */
val Float.dp: Float
    get() = ViewUtils.dp(this)

/** [value] dp in pixels at [context]'s display density. */
fun dp(value: Number, context: android.content.Context): Float = ViewUtils.dp(value, context)
