package app.screens

import android.widget.EditText

internal object NumericInputConfig : Function1<EditText, Unit> {
    /**
     * The raw values equal InputType.TYPE_CLASS_NUMBER (2) and EditorInfo.IME_ACTION_DONE (6).
     */
    override fun invoke(view: EditText) {
        // Numeric keyboard with a "done" action
        view.inputType = 2
        view.imeOptions = 6
    }
}
