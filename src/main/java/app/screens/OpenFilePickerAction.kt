/*
 * Zero-argument callback that builds a GET_CONTENT intent for any MIME type and hands it to a
 * SupportSosActivityResult made for the fragment, only while the fragment has a context.
 */
package app.screens

import android.content.Intent

import com.altetor.qoqa.views.fragments.SupportSosFragment

import kotlin.jvm.internal.Lambda

class OpenFilePickerAction(
    private val fragment: SupportSosFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // With no context, nothing is built or handed on.
        if (fragment.context != null) {
            val launchPicker = SupportSosActivityResult(fragment)
            val intent = Intent()
            intent.setType("*/*")
            intent.setAction("android.intent.action.GET_CONTENT")
            intent.setFlags(1)
            launchPicker(intent)
        }
    }
}
