package app.device

import android.os.Build
import ch.altetor.api.body.DeviceDescription

/**
 * This device as the API's login and user bodies describe it, under the identifier this string holds.
 */
fun String.toUuid() = DeviceDescription(this, Build.MODEL ?: "", "Android", Build.VERSION.RELEASE ?: "")
