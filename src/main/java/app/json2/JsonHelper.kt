/*
 * Provides a shared Json configuration that ignores unknown keys, accepts lenient syntax, coerces
 * bad input values and leaves nulls out, plus a decode helper that turns any failure into null.
 */
@file:JvmName("JsonHelper")

package app.json2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import logging.ErrorHandler

val json: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    explicitNulls = false
}

fun <T> Json.decodeJsonSafely(deserializer: KSerializer<T>, string: String, errorHandler: ErrorHandler?): T? =
    try {
        decodeFromString(deserializer, string)
    } catch (t: Throwable) {
        // The message, or a fixed text when the message is null, is reported only when a handler
        // is given.
        errorHandler?.onError(t.message ?: "Json parse error", t)
        null
    }
