/*
 * Builds a user-agent string once, on first access, from the device brand, model and Android
 * release plus a fixed app version, replacing HTTP separator characters in the brand, model and
 * version.
 */
package app.support2

import android.os.Build
import java.util.regex.Pattern

/**
 * Replaces HTTP separator characters with underscores.
 */
fun sanitize(input: String): String {
    val nonAscii = Pattern.compile("[\"(),/:;<=>?@\\[\\]{}]")
    return nonAscii.matcher(input).replaceAll("_")
}

val userAgent: String by lazy {
    val brand = sanitize((Build.BRAND ?: "Unknown"))
    val model = sanitize((Build.MODEL ?: "Unknown"))
    val androidVersion = Build.VERSION.RELEASE ?: "Unknown"
    val appVersion = sanitize("4.210.0-046ea40f5")

    "Example_app/649 ($brand/$model; Android/$androidVersion) okhttp/4.10.0 Example/$appVersion"
}
