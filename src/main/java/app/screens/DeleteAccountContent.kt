/*
 * Compose lambda that forwards its captured fragment and flags to
 * DeleteAccountFragment.TermsSection.
 */
package app.screens

import com.altetor.qoqa.views.fragments.DeleteAccountFragment
import kotlin.jvm.internal.Lambda

/**
 * Invokes DeleteAccountFragment.TermsSection with the captured arguments.
 */
class DeleteAccountContent(
    private val fragment: DeleteAccountFragment,
    private val canDelete: Boolean,
    private val showConfirm: Boolean,
    private val changedBits: Int
) : Lambda<kotlin.Unit>(2), Function2<d2.g_2, Int, kotlin.Unit> {

    override fun invoke(composer: d2.g_2, unused: Int): kotlin.Unit {
        // The incoming Int is ignored; the captured changedBits are passed with bit 1 set, so 6
        // becomes 7.
        DeleteAccountFragment.TermsSection(
            fragment, canDelete, showConfirm, composer, changedBits or 1
        )
        return kotlin.Unit
    }
}
