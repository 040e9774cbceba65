/*
 * Calls the fragment's openWebview with the localized other_legal_notices string and the fixed
 * "legal_notices" identifier.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment
import ch.alpsoft.qoqa.ui.R

class OtherLegalNoticesAction(val fragment: OtherFragment) : Function0<Unit> {
    override fun invoke() {
        val R_string_other_legal_notices = fragment.getString(R.string.other_legal_notices)
        fragment.openWebview(R_string_other_legal_notices, "legal_notices")
    }
}
