/*
 * Opens a web view titled with the localized other_concept string, using the fixed key concept.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherConceptClick(private val fragment: OtherFragment): () -> Unit {
    override fun invoke() {
        fragment.openWebview(fragment.getString(R.string.other_concept), "concept")
    }
}
