package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] with each of [spans] set over exactly the appended range (none: plain text). */
fun SpannableStringBuilder.appendStyled(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) {
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
