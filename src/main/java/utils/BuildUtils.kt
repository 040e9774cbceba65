package utils

import android.content.Context
import android.os.Handler
import app.support2.ViewUtils
import org.json.JSONArray

/** Development builds are the debuggable ones. */
fun isDevBuild(context: Context): Boolean = ViewUtils.isDebugBuild(context)

/** Beta builds carry ".beta" at the end of their package name. */
fun isBetaBuild(context: Context): Boolean = context.packageName.endsWith(".beta")

fun isProductionBuild(context: Context): Boolean = !isDevBuild(context) && !isBetaBuild(context)

/** The system's HTTP user agent, sent with the API and image requests. */
val defaultUserAgent: String
    get() = System.getProperty("http.agent") ?: "Android"

fun mainHandler(): Handler = ViewUtils.mainHandler()

/** The array's elements in order, as an Iterable. */
fun JSONArray.asIterable(): Iterable<Any> = (0 until length()).map { get(it) }
