package utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import org.json.JSONArray

/** Development builds are the debuggable ones. */
fun isDevBuild(context: Context): Boolean =
    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/** Beta builds carry ".beta" at the end of their package name. */
fun isBetaBuild(context: Context): Boolean = context.packageName.endsWith(".beta")

fun isProductionBuild(context: Context): Boolean = !isDevBuild(context) && !isBetaBuild(context)

/** The system's HTTP user agent, sent with the API and image requests. */
val defaultUserAgent: String
    get() = System.getProperty("http.agent") ?: "Android"

private val mainLooperHandler by lazy { Handler(Looper.getMainLooper()) }

fun mainHandler(): Handler = mainLooperHandler

/** The array's elements in order, as an Iterable. */
fun JSONArray.asIterable(): Iterable<Any> = (0 until length()).map { get(it) }
