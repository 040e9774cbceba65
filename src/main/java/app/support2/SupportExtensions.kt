package app.support2

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView

/** The context of the holder's item view. */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/** Null for a null, empty or blank string, the string itself otherwise. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/** This many dp in pixels, for the given context's screen density. */
fun Number.dpF(context: Context): Float = ViewUtils.dp(this, context)

/** Whether the string is an http(s) URL. */
val String.validUrl: Boolean
    get() = ViewUtils.isUrl(this)

/** The URL without its query string and fragment. */
fun String.getShortURL(): String {
    val uri = Uri.parse(this)
    return uri.buildUpon().clearQuery().fragment(null).build().toString()
}
