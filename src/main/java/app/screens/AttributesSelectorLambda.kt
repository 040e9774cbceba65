package app.screens

import app.viewmodels.AttributesSelectorViewModel
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

/**
 * Stores the chosen attribute's id on the fragment.
 */
internal class AttributesSelectorLambda(
    private val fragment: AttributesSelectorFragment
) : Function1<AttributesSelectorViewModel.Attribute, Unit> {
    override fun invoke(target: AttributesSelectorViewModel.Attribute) {
        // Only the id is kept, replacing any earlier pending selection.
        fragment.pendingSelection = target.id
    }
}
