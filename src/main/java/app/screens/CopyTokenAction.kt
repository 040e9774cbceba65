/*
 * Copies the device's stored push token to the clipboard and confirms it with a short toast.
 */
package app.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import com.altetor.qoqa.views.fragments.OtherFragment

/** "Copy FCM token (push)": puts the stored push token on the clipboard. */
class CopyTokenAction(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        // Returns early when the fragment has no context, so nothing is copied and no toast is
        // shown.
        val context = fragment.context ?: return
        val token = fragment.trackerService.devicePreferences.getPushToken()
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("FCM token", token))
        Toast.makeText(context, "FCM token copied", Toast.LENGTH_SHORT).show()
    }
}
