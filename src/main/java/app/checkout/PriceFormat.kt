package app.checkout

import java.util.Locale

/** A price as the sticky cart shows it before its currency: two decimals with a dot (12.50). */
fun Float.formatAsPrice(): String = String.format(Locale.ROOT, "%.2f", this)
