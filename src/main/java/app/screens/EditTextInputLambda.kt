package app.screens

import android.widget.EditText
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one instance can configure any field. Each call replaces the field's existing
 * inputType and imeOptions.
 */
object EditTextInputLambda : Lambda<Unit>(1), Function1<EditText, Unit> {
    public override fun invoke(p1: EditText) {
        // numeric input with a "done" keyboard action
        p1.inputType = 0x00000002
        p1.imeOptions = 0x00000006
    }
}
