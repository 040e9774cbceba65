package app.ui.components

import p1.f3_2
import p2.h_2
import q2.i_2
import u2.r_2
import app.ui4.q0_2
import app.ui4.r0_2

/**
 * All fields have defaults, so TextFieldState() is valid. focusOnceRequired is the only var, so it
 * alone can change after construction.
 */
data class TextFieldState(
    val initialValue: String? = null,
    val label: String? = null,
    val placeholder: String? = null,
    val helper: String? = null,
    val validationError: String? = null,
    val validationRegex: Regex? = null,
    val required: Boolean = false,
    val keyboardOptions: r0_2 = r0_2(3, true, 1, 6),
    val keyboardActions: q0_2 = q0_2(null, null, 63),
    var focusOnceRequired: Boolean = false,
    val autoCompletePropositions: List<String>? = null,
    val multiLine: Boolean = false,
    val singleError: Boolean = false,
    val backgroundColor: r_2? = null,
    val modifier: h_2 = h_2.a_2.D,
    val scrollState: f3_2? = null,
    val enabled: Boolean = true,
    val isEditionEnabled: Boolean = true,
    val autofill: List<i_2>? = null,
    val onTextChanged: ((String, Boolean) -> Unit)? = null
)
