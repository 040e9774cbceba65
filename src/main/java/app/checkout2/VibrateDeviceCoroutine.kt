/*
 * Waits 600 ms, then gives one 250 ms vibration at default amplitude. On API 31 and up the
 * vibrator comes from VibratorManager, and on older versions from VIBRATOR_SERVICE.
 * VibrationEffect is used from API 26, and the plain duration call before that.
 */
package app.checkout2

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import kotlinx.coroutines.delay

/**
 * Since delay suspends, cancelling the caller's scope during the wait means no vibration happens.
 */
public suspend fun VibrateDeviceCoroutine(context: Context) {
    // Delay for 600ms
    delay(600)

    // Get the device's vibrator system service (API-dependent)
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(
            Context.VIBRATOR_MANAGER_SERVICE
        ) as VibratorManager

        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Vibrate for 250ms
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                250,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(250)
    }
}
